/*
 * Wraps a page of cash records as a list under return_body, beside the status code and message.
 * Each record keeps its money, time and type as text, and nothing is parsed here.
 */
package com.bradetix.and.driverside.data.bean;

import java.util.List;

/**
 * One page of the driver's cash records; createTime is epoch seconds.
 */
public class CapitalListRes {

    private String return_code;
    private String return_msg;
    /**
     * Null when the reply has no body; check before iterating.
     */
    private List<ReturnBodyBean> return_body;

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public List<ReturnBodyBean> getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {
        private String remark;
        private String money;
        /**
         * Epoch seconds as text, so multiply by 1000 before building a Date: "1000" becomes
         * 1000000 ms.
         */
        private String createTime;
        private String moneyType;

        public String getRemark() {
            return remark;
        }

        public String getMoney() {
            return money;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMoneyType() {
            return moneyType;
        }
    }
}
