/*
 * Holds an order list response: a return code and message, a count kept as a String, a money total
 * kept as a double, and a list of ReturnBodyBean order records. Both classes implement
 * Serializable, so a whole response, list included, can pass through Java serialization as long as
 * the List itself is serializable. Each record carries order ids, status strings, coordinates,
 * addresses, distances, amounts, times and remarks, plus the user's name, sex and head image.
 * Accessors only store and return references; no parsing, validation or copying happens.
 */
package com.bradetix.and.driverside.data.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListRes implements Serializable {
    /**
     * Kept as a String, so use equals when checking it against a code value.
     */
    private String return_code;
    private String return_msg;
    /**
     * The count is a String while return_money is a double. Nothing here checks the count against
     * the list's size.
     */
    private String return_count;
    /**
     * A primitive double, so it reads 0.0 when never set and cannot express a missing value. A
     * double also cannot hold every decimal amount exactly; 0.1, for example, is stored
     * approximately.
     */
    private double return_money;
    /**
     * Serializing this response also serializes each element, so it can only succeed because
     * ReturnBodyBean implements Serializable.
     */
    private List<ReturnBodyBean> return_body;

    /**
     * Prints the list through List.toString, which calls each ReturnBodyBean's toString, so the
     * output grows with the number of records.
     */
    @Override
    public String toString() {
        return "OrderListRes{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", return_count='" + return_count + '\'' +
                ", return_money=" + return_money +
                ", return_body=" + return_body +
                '}';
    }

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

    public String getReturn_count() {
        return return_count;
    }

    public void setReturn_count(String return_count) {
        this.return_count = return_count;
    }

    /**
     * Returns 0.0 both when the total is zero and when it was never set; the two cases cannot be
     * told apart.
     */
    public double getReturn_money() {
        return return_money;
    }

    public void setReturn_money(double return_money) {
        this.return_money = return_money;
    }

    /**
     * Returns the same list instance held by the bean, or null, so changes made by the caller are
     * visible in this response.
     */
    public List<ReturnBodyBean> getReturn_body() {
        return return_body;
    }

    public void setReturn_body(List<ReturnBodyBean> return_body) {
        this.return_body = return_body;
    }

    /**
     * A static nested record for one order, which can be built without an outer OrderListRes. Its
     * fields are all Strings, so every number, flag and time here needs parsing or equals before
     * use.
     */
    public static class ReturnBodyBean implements Serializable {

        /**
         * orderId and orderSn are separate String identifiers; nothing here ties one to the other.
         */
        private String orderId;
        private String orderSn;
        private String orderType;
        private String userId;
        private String driverId;
        /**
         * orderStatus and payStatus are Strings, so this class does not enforce their allowed
         * values.
         */
        private String orderStatus;
        private String payStatus;
        private String payFrom;
        /**
         * Time values are raw Strings; their format is whatever was set.
         */
        private String departureTime;
        private String startOffTime;
        private String endTime;
        /**
         * Coordinates are Strings. Parsing them with Double.parseDouble throws
         * NullPointerException on null and NumberFormatException on non-numeric text.
         */
        private String beginLng;
        private String beginLat;
        private String beginAddress;
        private String endLng;
        private String endLat;
        private String endAddress;
        private String userPhone;
        /**
         * aboutKm and realKm are distinct distance strings, with no unit stated here.
         */
        private String aboutKm;
        private String realKm;
        private String waitTime;
        private String waitMoney;
        /**
         * Money fields are Strings. Nothing here keeps totalMoney, realTotalMoney, waitMoney and
         * attMoney consistent with each other or with return_money.
         */
        private String totalMoney;
        private String realTotalMoney;
        private String attMoney;
        private String addRemark;
        private String createTime;
        /**
         * Flags such as isClosed, isAppraises and isWait are Strings, so a missing value is null,
         * not false.
         */
        private String isClosed;
        private String closedRemark;
        private String remark;
        private String hiringTime;
        private String whoCancel;
        private String ping;
        private String isAppraises;
        private String peopleNum;
        /**
         * userName, userSex and userHeadImg exist only in this record type.
         * DingDanBean.ReturnBodyBean has moneyId, couponId, fareIncreaseRate, text and duration
         * instead, so the two are not interchangeable.
         */
        private String userName;
        private String userSex;
        private String userHeadImg;
        private String isWait;

        /**
         * Output order differs from declaration order: payFrom comes after addRemark, followed by
         * isAppraises and isWait. String fields print in single quotes, so a null prints as
         * 'null'.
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
                    ", departureTime='" + departureTime + '\'' +
                    ", startOffTime='" + startOffTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", beginLng='" + beginLng + '\'' +
                    ", beginLat='" + beginLat + '\'' +
                    ", beginAddress='" + beginAddress + '\'' +
                    ", endLng='" + endLng + '\'' +
                    ", endLat='" + endLat + '\'' +
                    ", endAddress='" + endAddress + '\'' +
                    ", userPhone='" + userPhone + '\'' +
                    ", aboutKm='" + aboutKm + '\'' +
                    ", realKm='" + realKm + '\'' +
                    ", waitTime='" + waitTime + '\'' +
                    ", waitMoney='" + waitMoney + '\'' +
                    ", totalMoney='" + totalMoney + '\'' +
                    ", realTotalMoney='" + realTotalMoney + '\'' +
                    ", attMoney='" + attMoney + '\'' +
                    ", addRemark='" + addRemark + '\'' +
                    ", payFrom='" + payFrom + '\'' +
                    ", isAppraises='" + isAppraises + '\'' +
                    ", isWait='" + isWait + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", isClosed='" + isClosed + '\'' +
                    ", closedRemark='" + closedRemark + '\'' +
                    ", remark='" + remark + '\'' +
                    ", hiringTime='" + hiringTime + '\'' +
                    ", whoCancel='" + whoCancel + '\'' +
                    ", ping='" + ping + '\'' +
                    ", peopleNum='" + peopleNum + '\'' +
                    ", userName='" + userName + '\'' +
                    ", userSex='" + userSex + '\'' +
                    ", userHeadImg='" + userHeadImg + '\'' +
                    '}';
        }

        /**
         * The accessors below only store and return references; setters accept null or empty
         * strings without checks.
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

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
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
         * Returns the phone string exactly as stored; no masking or formatting happens here.
         */
        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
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

        /**
         * Accessor order here differs from field order, as in toString, but each pair still
         * matches its field name one to one.
         */
        public String getPayFrom() {
            return payFrom;
        }

        public void setPayFrom(String payFrom) {
            this.payFrom = payFrom;
        }

        public String getAddRemark() {
            return addRemark;
        }

        public void setAddRemark(String addRemark) {
            this.addRemark = addRemark;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public String getPing() {
            return ping;
        }

        public void setPing(String ping) {
            this.ping = ping;
        }

        /**
         * Returns the raw flag string; compare it with equals, not ==, because it is not a
         * boolean.
         */
        public String getIsWait() {
            return isWait;
        }

        public void setIsWait(String isWait) {
            this.isWait = isWait;
        }

        public String getIsAppraises() {
            return isAppraises;
        }

        public void setIsAppraises(String isAppraises) {
            this.isAppraises = isAppraises;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }

        /**
         * Returns the name string as stored, or null when it was never set.
         */
        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        /**
         * Returns the stored string as is; nothing here checks that it is a usable link or path.
         */
        public String getUserHeadImg() {
            return userHeadImg;
        }

        /**
         * Stores the value without validation, replacing any earlier one.
         */
        public void setUserHeadImg(String userHeadImg) {
            this.userHeadImg = userHeadImg;
        }
    }
}
