package com.bradetix.and.driverside.data.bean;

/**
 * Number of orders the driver has finished; return_body is that number as text.
 */
public class Smsponce {

    private String return_code;
    private String return_msg;
    /**
     * The count as text; parse it before comparing.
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
