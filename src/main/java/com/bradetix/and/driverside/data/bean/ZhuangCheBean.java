/*
 * Status code plus a body holding one total, with getters only.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * Settlement of an express-train order.
 */
public class ZhuangCheBean {

    private String return_code;
    private ReturnBodyBean return_body;

    public String getReturn_code() {
        return return_code;
    }

    public ReturnBodyBean getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {
        /**
         * The total as text; parse it before summing or formatting.
         */
        private String totalMoney;

        public String getTotalMoney() {
            return totalMoney;
        }
    }
}
