/*
 * Mutable holder for one bazar row, set and read through plain accessors with no checks or
 * parsing. Each text value stays null until its setter runs.
 */
package com.pritador.project.os.pojo;

/**
 * One bazar row of the dashboard list, filled from the bazar list response.
 */
public class DataItem {

    private String bazarName;
    private String openTime;
    private String closeTime;
    private String result;
    private String status;
    /**
     * A status kept apart from status, with its own accessors; nothing here relates the two.
     */
    private String holiday_status;
    /**
     * Has a setter but no getter in this class, and is 0 until setIcon is called.
     */
    private int icon;

    public String getBazarName() {
        return bazarName;
    }

    public void setBazarName(String bazarName) {
        this.bazarName = bazarName;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHoliday_status() {
        return holiday_status;
    }

    public void setHoliday_status(String holiday_status) {
        this.holiday_status = holiday_status;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
