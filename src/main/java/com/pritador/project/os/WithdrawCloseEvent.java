/*
 * Empty event type with no fields, carrying nothing but its type.
 */
package com.pritador.project.os;

public class WithdrawCloseEvent {

    public WithdrawCloseEvent() {
    }
}
