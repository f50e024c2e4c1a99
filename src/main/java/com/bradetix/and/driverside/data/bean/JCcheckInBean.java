package com.bradetix.and.driverside.data.bean;

/**
 * Tells whether the driver has checked in today (FAIL: not yet).
 */
public class JCcheckInBean {

    /**
     * "FAIL" means not checked in today; see the class comment.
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
