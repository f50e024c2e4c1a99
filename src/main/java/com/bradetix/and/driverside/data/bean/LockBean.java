/*
 * Status code and a list of money records, each with remark, createTime and money as text. Unlike
 * CapitalListRes, it has no message or moneyType field.
 */
package com.bradetix.and.driverside.data.bean;

import java.util.List;

/**
 * The driver's money records.
 */
public class LockBean {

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
        private String remark;
        /**
         * Text; this class does no conversion into a date.
         */
        private String createTime;
        private String money;

        public String getRemark() {
            return remark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getMoney() {
            return money;
        }
    }
}
