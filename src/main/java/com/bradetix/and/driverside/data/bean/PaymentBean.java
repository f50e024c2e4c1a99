/*
 * Holds a payment response as a return code, a message and a nested body of fare values, with
 * plain getters and setters and no checks. The body keeps every amount as a String and only the
 * distance as a double.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * 订单反馈
 * 支付
 */

public class PaymentBean {

    private String return_code;
    private String return_msg;
    private ReturnBodyBean return_body;

    @Override
    public String toString() {
        // The body is joined through its own toString, which ReturnBodyBean does not override, so
        // it prints as the default class name and hash rather than its fields; a null body prints
        // as "null".
        return "PaymentBean{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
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

    public ReturnBodyBean getReturn_body() {
        return return_body;
    }

    public void setReturn_body(ReturnBodyBean return_body) {
        this.return_body = return_body;
    }

    /**
     * Has only field accessors. Apart from distance, every value is stored as text, so any sum or
     * comparison must parse it first, and a missing value stays null.
     */
    public static class ReturnBodyBean {
        private String startingPrice;
        private String mileageFee;
        private String returnFee;
        /**
         * The one numeric field. An unset distance reads as 0.0, not null, so "absent" and "zero"
         * cannot be told apart here.
         */
        private double distance;
        private String waitMoney;
        private String waitTime;
        private String totalMoney;

        public String getStartingPrice() {
            return startingPrice;
        }

        public void setStartingPrice(String startingPrice) {
            this.startingPrice = startingPrice;
        }

        public String getMileageFee() {
            return mileageFee;
        }

        public void setMileageFee(String mileageFee) {
            this.mileageFee = mileageFee;
        }

        public String getReturnFee() {
            return returnFee;
        }

        public void setReturnFee(String returnFee) {
            this.returnFee = returnFee;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getWaitMoney() {
            return waitMoney;
        }

        public void setWaitMoney(String waitMoney) {
            this.waitMoney = waitMoney;
        }

        public String getWaitTime() {
            return waitTime;
        }

        public void setWaitTime(String waitTime) {
            this.waitTime = waitTime;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
