/*
 * Status code and message plus a body holding one prepay id. Getters only, so values stay null
 * unless the reply parser sets them.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * WeChat prepay order.
 */
public class PrePayOrder {

    private String return_code;
    private String return_msg;
    private ReturnBodyBean return_body;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public ReturnBodyBean getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {
        /**
         * Null when the body lacks it; check before starting a payment with it.
         */
        private String prepayid;

        public String getPrepayid() {
            return prepayid;
        }
    }
}
