/*
 * Status code plus a body with two strings, and no message field. Both levels override toString,
 * so the whole reply can be logged as one line.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * WeChat NATIVE pre-order: the code URL to draw and the prepay id.
 */
public class QRCode {

    private String return_code;
    private ReturnBodyBean return_body;

    /**
     * return_body is printed through its own toString, giving nested output, or the word null when
     * the body is absent.
     */
    @Override
    public String toString() {
        return "QRCode{" +
                "return_code='" + return_code + '\'' +
                ", return_body=" + return_body +
                '}';
    }

    public String getReturn_code() {
        return return_code;
    }

    public ReturnBodyBean getReturn_body() {
        return return_body;
    }

    public static class ReturnBodyBean {
        /**
         * Null when the body omits it, so check before drawing the code.
         */
        private String code_url;
        private String prepayid;

        @Override
        public String toString() {
            return "ReturnBodyBean{" +
                    "code_url='" + code_url + '\'' +
                    ", prepayid='" + prepayid + '\'' +
                    '}';
        }

        public String getCode_url() {
            return code_url;
        }

        public String getPrepayid() {
            return prepayid;
        }
    }
}
