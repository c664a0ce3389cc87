/*
 * Holds one text message: an int id, an address, a body and a time kept in milliseconds as a long.
 * The constructor sets all four values, and any setter can replace one later.
 */
package com.gartevia.show.bean;

public class SmsBean {
    private int id;
    private String address;
    /**
     * The field is a long, so millisecond counts above the int limit of about 2.1 billion still
     * fit.
     */
    private long dateInMillis;
    private String body;

    public SmsBean(int id,String address, long dateInMillis, String body) {
        this.id=id;
        this.address = address;
        this.dateInMillis = dateInMillis;
        this.body = body;
    }

    public String getAddress() {
        return address;
    }

    public String getBody() {
        return body;
    }

    public long getDateInMillis() {
        return dateInMillis;
    }

    public int getId() {
        return id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDateInMillis(long dateInMillis) {
        this.dateInMillis = dateInMillis;
    }

    public void setId(int id) {
        this.id = id;
    }
}
