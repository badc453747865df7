package com.pritador.project.os.pojo;

/**
 * One jodi bid with its amount, both as typed.
 */
public class DigitBasedJodi {

    private String jodi;
    private String money;

    public DigitBasedJodi(String jodi, String money) {
        this.jodi = jodi;
        this.money = money;
    }

    public String getJodi() {
        return jodi;
    }

    public String getMoney() {
        return money;
    }
}
