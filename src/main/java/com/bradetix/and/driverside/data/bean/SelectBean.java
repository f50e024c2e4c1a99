/*
 * Lists the current orders. Each carries ids, status, wait flag, times, both end points and the
 * passenger's contact, all as strings. Only orderStatus and isWait have setters, so a caller can
 * update an order in place after a state change without fetching it again.
 */
package com.bradetix.and.driverside.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The driver's current orders. Each order is Serializable so it can travel in an Intent or Bundle.
 */
public class SelectBean {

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

    /**
     * Serializable lets a whole order be put into an Intent extra; every field is a String, which
     * is itself Serializable.
     */
    public static class ReturnBodyBean implements Serializable {
        private String orderId;
        private String orderSn;
        private String orderStatus;
        private String isWait;
        private String startOffTime;
        private String userId;
        private String hiringTime;
        /**
         * Coordinates as text; parse with Double.parseDouble before building a map point, as
         * "31.2" becomes 31.2. The end point below works the same way.
         */
        private String beginLat;
        private String beginLng;
        private String beginAddress;
        private String endLat;
        private String endLng;
        private String endAddress;
        private String userName;
        private String userPhone;
        private String createTime;
        private String departureTime;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        /**
         * Changes only this local copy; nothing in this class tells the server.
         */
        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getIsWait() {
            return isWait;
        }

        /**
         * As with setOrderStatus, only the local object changes.
         */
        public void setIsWait(String isWait) {
            this.isWait = isWait;
        }

        public String getStartOffTime() {
            return startOffTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getHiringTime() {
            return hiringTime;
        }

        public String getBeginLat() {
            return beginLat;
        }

        public String getBeginLng() {
            return beginLng;
        }

        public String getBeginAddress() {
            return beginAddress;
        }

        public String getEndLat() {
            return endLat;
        }

        public String getEndLng() {
            return endLng;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDepartureTime() {
            return departureTime;
        }
    }
}
