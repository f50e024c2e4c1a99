package com.bradetix.and.driverside.data.bean;

/**
 * Status reply of the driver check-in and the spread check-in.
 */
public class DriverCheckInResp {

    /**
     * Status only. No message or body is read.
     */
    private String return_code;

    public String getReturn_code() {
        return return_code;
    }
}
