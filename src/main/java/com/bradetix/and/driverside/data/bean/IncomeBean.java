/*
 * Status code and message plus a body holding two decimal strings, one per day. Nothing is parsed
 * here.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * Income of yesterday (y) and today (t), as decimal text.
 */
public class IncomeBean {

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
         * Yesterday's value; t below is today's. Both are text, so parse them before doing sums.
         */
        private String y;
        private String t;

        public String getY() {
            return y;
        }

        public String getT() {
            return t;
        }
    }
}
