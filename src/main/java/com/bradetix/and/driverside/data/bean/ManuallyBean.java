package com.bradetix.and.driverside.data.bean;

/**
 * Status reply of creating an order by hand.
 */
public class ManuallyBean {

    /**
     * Status only. No body is read.
     */
    private String return_code;
    private String return_msg;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
