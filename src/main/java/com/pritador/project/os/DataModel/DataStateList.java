package com.pritador.project.os.DataModel;

/**
 * One state of the sign-up state list: its id and name.
 */
public class DataStateList {

    private String id;
    private String state;

    public DataStateList(String id, String state) {
        this.id = id;
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }
}
