/*
 * Mutable holder for one highest-winners row, a name and a whole-number amount, filled through its
 * setters after no-argument construction.
 */
package com.pritador.project.os.DataModel;

/**
 * One highest-winners row.
 */
public class HighestWinnersModel {

    private String name;
    private int amount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
