/*
 * Immutable holder for one notice text, set once in the constructor.
 */
package com.pritador.project.os.DataModel;

/**
 * One notice board entry.
 */
public class DataNotice {

    private String note;

    public DataNotice(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}
