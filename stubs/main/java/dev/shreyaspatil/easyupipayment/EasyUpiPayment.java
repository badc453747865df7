/*
 * The builder setters here drop their arguments, unlike the library, which keeps these payment
 * details for the UPI payment it launches.
 */
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;

import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;

/**
 * Stand-in for the EasyUpiPayment library, which can't be had: only what OurUpiActivity calls.
 * No UPI app can be paid here, so startPayment always reports the payment as cancelled (unpaid).
 */
public class EasyUpiPayment {

    private PaymentStatusListener listener;

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        if (listener != null) {
            listener.onTransactionCancelled();
        }
    }

    public static class Builder {

        public Builder(Activity activity) {
        }

        public Builder with(PaymentApp paymentApp) {
            return this;
        }

        public Builder setPayeeVpa(String payeeVpa) {
            return this;
        }

        public Builder setPayeeName(String payeeName) {
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            return this;
        }

        public Builder setTransactionRefId(String transactionRefId) {
            return this;
        }

        public Builder setPayeeMerchantCode(String payeeMerchantCode) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment();
        }
    }
}
