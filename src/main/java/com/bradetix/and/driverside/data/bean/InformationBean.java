/*
 * Status code plus a body of profile fields. Every one of them is a string, including numbers such
 * as balance, age and online time. Getters only, so any field missing from the reply stays null.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * The driver's profile and balance.
 */
public class InformationBean {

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
         * Money as text; parse before comparing, since string order differs from numeric order:
         * "9" sorts after "10".
         */
        private String balance;
        private String enablePoint;
        private String headImg;
        private String name;
        private String userPhone;
        private String sex;
        private String generalIncome;
        /**
         * Kept as text, with no unit stated here.
         */
        private String totalOnlineTime;
        private String age;

        public String getBalance() {
            return balance;
        }

        public String getEnablePoint() {
            return enablePoint;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getName() {
            return name;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getSex() {
            return sex;
        }

        public String getGeneralIncome() {
            return generalIncome;
        }

        public String getTotalOnlineTime() {
            return totalOnlineTime;
        }

        public String getAge() {
            return age;
        }
    }
}
