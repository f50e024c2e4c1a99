/*
 * Mirrors Smsponce's three fields but with setters, so a copy can be filled field by field. Only
 * return_body has a getter.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * Local copy of the last Smsponce, kept by LocalDataUtil.
 */
public class SmsponceInfoBean {

    /**
     * Written through the setter but not read back through this class; return_msg is the same.
     */
    private String return_code;
    private String return_msg;
    private String return_body;

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getReturn_body() {
        return return_body;
    }

    public void setReturn_body(String return_body) {
        this.return_body = return_body;
    }
}
