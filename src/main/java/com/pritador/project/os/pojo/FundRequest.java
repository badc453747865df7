/*
 * Mutable holder for one fund request with a getter and setter per field and no checks. Every
 * field is text, including the amount, and is null until set.
 */
package com.pritador.project.os.pojo;

/**
 * One fund request row; every value is the server text as given.
 */
public class FundRequest {

    /**
     * Date and time are separate fields; nothing here joins or parses them.
     */
    private String date;
    private String id;
    /**
     * Text, not a number, so any sum or comparison needs parsing by the caller.
     */
    private String amount;
    private String attachment;
    private String status;
    private String adminAllot;
    private String type;
    private String time;
    /**
     * Read and written through getGet_way and setGet_way under this name.
     */
    private String get_way;
    private String note;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdminAllot() {
        return adminAllot;
    }

    public void setAdminAllot(String adminAllot) {
        this.adminAllot = adminAllot;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGet_way() {
        return get_way;
    }

    public void setGet_way(String get_way) {
        this.get_way = get_way;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
