/*
 * Immutable value object for one star line bazar row: six strings fixed by the constructor and
 * read through getters only.
 */
package com.pritador.project.os.DataModel;

/**
 * One star line bazar with its latest result.
 */
public class DataStarLineBazarResults {

    private String bazar_id;
    private String bazar;
    private String time;
    private String result;
    private String date;
    private String status;

    /**
     * Every parameter is a String, so swapping two arguments still compiles. Callers must keep the
     * order id, name, time, result, date, status.
     */
    public DataStarLineBazarResults(String bazar_id, String bazar, String time, String result, String date, String status) {
        this.bazar_id = bazar_id;
        this.bazar = bazar;
        this.time = time;
        this.result = result;
        this.date = date;
        this.status = status;
    }

    public String getBazar_id() {
        return bazar_id;
    }

    public String getBazar() {
        return bazar;
    }

    public String getTime() {
        return time;
    }

    public String getResult() {
        return result;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }
}
