package com.bradetix.and.driverside.data.bean;

/**
 * Status reply of reporting a failed balance change.
 */
public class WXQXBean {

    /**
     * Status only. Nothing else is read from this reply.
     */
    private String return_code;

    public String getReturn_code() {
        return return_code;
    }
}
