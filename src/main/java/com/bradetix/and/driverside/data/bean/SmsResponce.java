/*
 * Status code and message of one call, with a toString for logging both.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * Status reply of the SMS, register, password and order-step calls.
 */
public class SmsResponce {

    private String return_code;
    private String return_msg;

    /**
     * Each value is printed between quotes, so a missing one shows as 'null', as in
     * return_code='null'.
     */
    @Override
    public String toString() {
        return "SmsResponce{" +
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
