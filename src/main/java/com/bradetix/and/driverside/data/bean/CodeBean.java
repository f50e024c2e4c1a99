package com.bradetix.and.driverside.data.bean;

/**
 * Status reply of cancelling an order, changing its destination and cash payment.
 */
public class CodeBean {

    private String return_code;
    private String return_msg;

    /**
     * Shows only the two status fields, for logging a failed call.
     */
    @Override
    public String toString() {
        return "CodeBean{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
                '}';
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
