/*
 * Holds a response made of a return code, a message and a list of ReturnBodyBean records. Each
 * record is one order with its ids, status flags, start and end coordinates and addresses,
 * distances, money amounts, times and remarks. Nearly every value is kept as a String, including
 * coordinates, amounts and yes/no flags, so any arithmetic or comparison needs parsing or equals
 * first. Only text and duration are untyped Objects. Setters store what they are given without
 * checks, and getters return the same references, so nothing here converts, validates or copies.
 */
package com.bradetix.and.driverside.data.bean;

import java.util.List;

public class DingDanBean {

    /**
     * Kept as a String, so a check against a code value must use equals rather than ==.
     */
    private String return_code;
    /**
     * Free text paired with the code; null until set.
     */
    private String return_msg;
    /**
     * The getter and setter share this exact list instance, so changes made through either side
     * show up in the bean.
     */
    private List<ReturnBodyBean> return_body;

    /**
     * Returns null when the code was never set, so callers must handle that before calling methods
     * on it.
     */
    public String getReturn_code() {
        return return_code;
    }

    public void setReturn_code(String return_code) {
        this.return_code = return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    /**
     * Returns the live list, or null when it was never set. An empty list and a null list are
     * different states, and callers may meet both.
     */
    public List<ReturnBodyBean> getReturn_body() {
        return return_body;
    }

    public void setReturn_body(List<ReturnBodyBean> return_body) {
        this.return_body = return_body;
    }

    /**
     * One order record. As a static nested class it can be built without an enclosing DingDanBean.
     * Unlike OrderListRes.ReturnBodyBean it does not implement Serializable, so it cannot be
     * written with Java serialization as it stands.
     */
    public static class ReturnBodyBean {

        /**
         * orderId and orderSn are both Strings with no format checked here; neither is parsed or
         * compared inside this class.
         */
        private String orderId;
        private String orderSn;
        private String orderType;
        private String userId;
        private String driverId;
        /**
         * Status values are Strings, not enums or ints, so this class does not enforce the set of
         * allowed codes, and tests need equals.
         */
        private String orderStatus;
        private String payStatus;
        private String payFrom;
        /**
         * Times are raw Strings that are never parsed, so their format is whatever the setter was
         * given.
         */
        private String departureTime;
        private String startOffTime;
        /**
         * Longitude and latitude are Strings. Turning them into numbers with Double.parseDouble
         * throws NullPointerException on null and NumberFormatException on non-numeric text.
         */
        private String beginLng;
        private String beginLat;
        private String beginAddress;
        private String endLng;
        private String endLat;
        private String endAddress;
        private String userPhone;
        private String moneyId;
        /**
         * Distances are kept as Strings; this class states no unit.
         */
        private String aboutKm;
        private String realKm;
        private String waitTime;
        private String waitMoney;
        /**
         * Money amounts are Strings, so adding them needs parsing first; using + on two amounts
         * would join the text instead of summing it.
         */
        private String totalMoney;
        private String realTotalMoney;
        private String attMoney;
        private String addRemark;
        /**
         * The is-prefixed fields are Strings rather than booleans, so their getters start with
         * get, not is, and a missing value reads as null rather than false.
         */
        private String isAppraises;
        private String createTime;
        private String isWait;
        private String isClosed;
        private String closedRemark;
        private String remark;
        private String hiringTime;
        private String whoCancel;
        private String couponId;
        private String endTime;
        private String fareIncreaseRate;
        private String ping;
        private String peopleNum;
        /**
         * text and duration are declared Object, so any value type can be stored, and readers must
         * check and cast before use.
         */
        private Object text;
        private Object duration;

        /**
         * Lists every field in declaration order. String fields appear in single quotes, so a null
         * prints as 'null' inside quotes, while text and duration are appended bare through their
         * own toString.
         */
        @Override
        public String toString() {
            return "ReturnBodyBean{" +
                    "orderId='" + orderId + '\'' +
                    ", orderSn='" + orderSn + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", userId='" + userId + '\'' +
                    ", driverId='" + driverId + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", payStatus='" + payStatus + '\'' +
                    ", payFrom='" + payFrom + '\'' +
                    ", departureTime='" + departureTime + '\'' +
                    ", startOffTime='" + startOffTime + '\'' +
                    ", beginLng='" + beginLng + '\'' +
                    ", beginLat='" + beginLat + '\'' +
                    ", beginAddress='" + beginAddress + '\'' +
                    ", endLng='" + endLng + '\'' +
                    ", endLat='" + endLat + '\'' +
                    ", endAddress='" + endAddress + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", moneyId='" + moneyId + '\'' +
                    ", aboutKm='" + aboutKm + '\'' +
                    ", realKm='" + realKm + '\'' +
                    ", waitTime='" + waitTime + '\'' +
                    ", waitMoney='" + waitMoney + '\'' +
                    ", totalMoney='" + totalMoney + '\'' +
                    ", realTotalMoney='" + realTotalMoney + '\'' +
                    ", attMoney='" + attMoney + '\'' +
                    ", addRemark='" + addRemark + '\'' +
                    ", isAppraises='" + isAppraises + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", isWait='" + isWait + '\'' +
                    ", isClosed='" + isClosed + '\'' +
                    ", closedRemark='" + closedRemark + '\'' +
                    ", remark='" + remark + '\'' +
                    ", hiringTime='" + hiringTime + '\'' +
                    ", whoCancel='" + whoCancel + '\'' +
                    ", couponId='" + couponId + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", fareIncreaseRate='" + fareIncreaseRate + '\'' +
                    ", ping='" + ping + '\'' +
                    ", peopleNum='" + peopleNum + '\'' +
                    ", text=" + text +
                    ", duration=" + duration +
                    '}';
        }

        /**
         * Each getter below returns the field as stored, and each setter replaces it without
         * validation, so null and empty strings pass through unchanged.
         */
        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDriverId() {
            return driverId;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayFrom() {
            return payFrom;
        }

        public void setPayFrom(String payFrom) {
            this.payFrom = payFrom;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public String getStartOffTime() {
            return startOffTime;
        }

        public void setStartOffTime(String startOffTime) {
            this.startOffTime = startOffTime;
        }

        public String getBeginLng() {
            return beginLng;
        }

        public void setBeginLng(String beginLng) {
            this.beginLng = beginLng;
        }

        public String getBeginLat() {
            return beginLat;
        }

        public void setBeginLat(String beginLat) {
            this.beginLat = beginLat;
        }

        public String getBeginAddress() {
            return beginAddress;
        }

        public void setBeginAddress(String beginAddress) {
            this.beginAddress = beginAddress;
        }

        public String getEndLng() {
            return endLng;
        }

        public void setEndLng(String endLng) {
            this.endLng = endLng;
        }

        public String getEndLat() {
            return endLat;
        }

        public void setEndLat(String endLat) {
            this.endLat = endLat;
        }

        public String getEndAddress() {
            return endAddress;
        }

        public void setEndAddress(String endAddress) {
            this.endAddress = endAddress;
        }

        /**
         * Returns the stored phone string as given; no masking or formatting happens here.
         */
        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getMoneyId() {
            return moneyId;
        }

        public void setMoneyId(String moneyId) {
            this.moneyId = moneyId;
        }

        public String getAboutKm() {
            return aboutKm;
        }

        public void setAboutKm(String aboutKm) {
            this.aboutKm = aboutKm;
        }

        public String getRealKm() {
            return realKm;
        }

        public void setRealKm(String realKm) {
            this.realKm = realKm;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public String getWaitMoney() {
            return waitMoney;
        }

        public void setWaitMoney(String waitMoney) {
            this.waitMoney = waitMoney;
        }

        /**
         * totalMoney and realTotalMoney are separate fields; nothing in this class keeps them
         * consistent with each other or with waitMoney and attMoney.
         */
        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getRealTotalMoney() {
            return realTotalMoney;
        }

        public void setRealTotalMoney(String realTotalMoney) {
            this.realTotalMoney = realTotalMoney;
        }

        public String getAttMoney() {
            return attMoney;
        }

        public void setAttMoney(String attMoney) {
            this.attMoney = attMoney;
        }

        public String getAddRemark() {
            return addRemark;
        }

        public void setAddRemark(String addRemark) {
            this.addRemark = addRemark;
        }

        public String getIsAppraises() {
            return isAppraises;
        }

        public void setIsAppraises(String isAppraises) {
            this.isAppraises = isAppraises;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the raw String flag. Test it with equals against the expected value, because it
         * is not a boolean.
         */
        public String getIsWait() {
            return isWait;
        }

        public void setIsWait(String isWait) {
            this.isWait = isWait;
        }

        public String getIsClosed() {
            return isClosed;
        }

        public void setIsClosed(String isClosed) {
            this.isClosed = isClosed;
        }

        public String getClosedRemark() {
            return closedRemark;
        }

        public void setClosedRemark(String closedRemark) {
            this.closedRemark = closedRemark;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getHiringTime() {
            return hiringTime;
        }

        public void setHiringTime(String hiringTime) {
            this.hiringTime = hiringTime;
        }

        public String getWhoCancel() {
            return whoCancel;
        }

        public void setWhoCancel(String whoCancel) {
            this.whoCancel = whoCancel;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFareIncreaseRate() {
            return fareIncreaseRate;
        }

        public void setFareIncreaseRate(String fareIncreaseRate) {
            this.fareIncreaseRate = fareIncreaseRate;
        }

        public String getPing() {
            return ping;
        }

        public void setPing(String ping) {
            this.ping = ping;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }

        /**
         * Returns an untyped Object, possibly null, so a caller needs instanceof before casting.
         */
        public Object getText() {
            return text;
        }

        public void setText(Object text) {
            this.text = text;
        }

        /**
         * Untyped like text, so a cast is not checked until runtime and may throw
         * ClassCastException.
         */
        public Object getDuration() {
            return duration;
        }

        /**
         * Accepts any object, so the stored type can differ between instances.
         */
        public void setDuration(Object duration) {
            this.duration = duration;
        }
    }
}
