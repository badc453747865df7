package com.pritador.project.os.DataModel;

/**
 * One king bazar row. The casino game lists reuse it: there status holds the image URL,
 * provider the parent id and result the provider.
 */
public class DataKingBazar {

    private String id;
    private String bazar;
    private String time;
    private String result;
    private String date;
    private String status;
    private String provider;

    public DataKingBazar(String id, String bazar, String time, String result, String date, String status, String provider) {
        this.id = id;
        this.bazar = bazar;
        this.time = time;
        this.result = result;
        this.date = date;
        this.status = status;
        this.provider = provider;
    }

    public String getId() {
        return id;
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

    public String getProvider() {
        return provider;
    }
}
