package dev.shreyaspatil.easyupipayment.listener;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

/**
 * Stand-in for the EasyUpiPayment library's listener (the library can't be had): the two
 * callbacks OurUpiActivity implements.
 */
public interface PaymentStatusListener {

    void onTransactionCompleted(TransactionDetails transactionDetails);

    void onTransactionCancelled();
}
