/*
 * Status code, message and a profile body of eight strings, including the access token. Both
 * levels override toString, and the outer one prints the body through the inner one, so logging
 * the reply shows every field.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * Login reply: the access token and the driver's profile.
 */
public class UserBean {

    private String return_code;
    private String return_msg;
    private ReturnBodyBean return_body;

    /**
     * The body is printed through its own toString, which includes access_token, so the logged
     * text carries the token.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
                ", return_body=" + return_body +
                '}';
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public ReturnBodyBean getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {
        /**
         * The token string as received; this class does not keep it anywhere else.
         */
        private String access_token;
        /**
         * userId and driverId below are separate text fields; one cannot stand in for the other.
         */
        private String userId;
        private String driverId;
        /**
         * Money as text; parse it before comparing it with a number.
         */
        private String depositMoney;
        private String headImg;
        /**
         * Kept as text with no meaning given here, so compare the exact string the server sends.
         */
        private String driverType;
        private String name;
        private String nickName;

        @Override
        public String toString() {
            return "ReturnBodyBean{" +
                    "access_token='" + access_token + '\'' +
                    ", userId='" + userId + '\'' +
                    ", driverId='" + driverId + '\'' +
                    ", depositMoney='" + depositMoney + '\'' +
                    ", headImg='" + headImg + '\'' +
                    ", driverType='" + driverType + '\'' +
                    ", name='" + name + '\'' +
                    ", nickName='" + nickName + '\'' +
                    '}';
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getUserId() {
            return userId;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getDriverType() {
            return driverType;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
