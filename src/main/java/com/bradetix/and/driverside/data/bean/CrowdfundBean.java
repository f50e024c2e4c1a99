/*
 * Lists pool items under return_body, each with a name, key, value and isPool flag all kept as
 * text. There is no message field, only the status code.
 */
package com.bradetix.and.driverside.data.bean;

import java.util.List;

/**
 * The pool items the driver can pay into.
 */
public class CrowdfundBean {

    private String return_code;
    /**
     * Null when the reply has no body.
     */
    private List<ReturnBodyBean> return_body;

    public String getReturn_code() {
        return return_code;
    }

    public List<ReturnBodyBean> getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {
        private String name;
        private String key;
        private String value;
        /**
         * Kept as text with no meaning given here, so compare the exact string the server sends.
         */
        private String isPool;

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getIsPool() {
            return isPool;
        }
    }
}
