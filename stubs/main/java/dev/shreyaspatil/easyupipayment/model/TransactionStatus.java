package dev.shreyaspatil.easyupipayment.model;

/**
 * Stand-in for the EasyUpiPayment library's payment outcome (the library can't be had).
 */
public enum TransactionStatus {
    SUCCESS, FAILURE, SUBMITTED
}
