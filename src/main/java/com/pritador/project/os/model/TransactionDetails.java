package com.pritador.project.os.model;

/**
 * Outcome of a payment attempt, as listener.PaymentStatusListener reports it. Nothing fills it
 * yet: the UPI screen uses the payment library's own TransactionDetails.
 */
public class TransactionDetails {
}
