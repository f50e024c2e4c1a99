/*
 * Status code, message and one string body, with getters only.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * System information page; return_body is the HTML.
 */
public class WEBBean {

    private String return_code;
    private String return_msg;
    /**
     * HTML as received; no escaping or parsing happens here.
     */
    private String return_body;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public String getReturn_body() {
        return return_body;
    }
}
