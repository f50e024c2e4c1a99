/*
 * Holds only a body, with no status code or message. Both body fields are strings, so the rate
 * must be parsed before use.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * Whether a fare increase applies now ("1") and its rate.
 */
public class DoubleBean {

    private ReturnBodyBean return_body;

    public ReturnBodyBean getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {
        private String isFareIncrease;
        /**
         * Text; parse it, for example with Double.parseDouble, before applying it to a fare.
         */
        private String fareIncreaseRate;

        public String getIsFareIncrease() {
            return isFareIncrease;
        }

        public String getFareIncreaseRate() {
            return fareIncreaseRate;
        }
    }
}
