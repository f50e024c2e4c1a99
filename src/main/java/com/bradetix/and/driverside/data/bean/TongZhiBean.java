/*
 * Holds only a list of notifications, with no status code. Each has its text and a creation time
 * as strings.
 */
package com.bradetix.and.driverside.data.bean;

import java.util.List;

/**
 * One page of order notifications; createTime is epoch seconds.
 */
public class TongZhiBean {

    private List<ReturnBodyBean> return_body;

    public List<ReturnBodyBean> getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {
        private String msgContent;
        /**
         * Epoch seconds as text; multiply by 1000 for milliseconds, so "60" becomes 60000 ms.
         */
        private String createTime;

        public String getMsgContent() {
            return msgContent;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
