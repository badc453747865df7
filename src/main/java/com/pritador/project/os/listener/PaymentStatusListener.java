/*
 * Callback contract for reporting the outcome of a payment attempt: submission, success, failure,
 * cancellation, a missing app, and completion carrying a TransactionDetails object.
 */
package com.pritador.project.os.listener;

import com.pritador.project.os.model.TransactionDetails;

public interface PaymentStatusListener {

    void onTransactionSubmitted();

    void onTransactionSuccess();

    void onTransactionFailed();

    void onAppNotFound();

    void onTransactionCancelled();

    void onTransactionCompleted(TransactionDetails details);

}
