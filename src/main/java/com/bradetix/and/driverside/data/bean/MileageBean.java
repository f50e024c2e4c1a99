package com.bradetix.and.driverside.data.bean;

/**
 * Fare for the distance so far; return_body is the amount as text.
 */
public class MileageBean {

    private String return_code;
    /**
     * Unlike most replies, the body here is plain text rather than an object.
     */
    private String return_body;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_body() {
        return return_body;
    }
}
