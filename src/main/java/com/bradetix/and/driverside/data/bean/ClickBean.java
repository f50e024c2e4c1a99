/*
 * Carries the status code and a nested body holding one int, with getters only.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * Reply of ending a wait: the seconds waited.
 */
public class ClickBean {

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
         * An int field left unset reads 0, so a missing wait and a zero-second wait look the same.
         */
        private int waitTime;

        public int getWaitTime() {
            return waitTime;
        }
    }
}
