/*
 * Nests four levels: the reply, its body, the orderString object and the precreate response, with
 * qr_code at the bottom. Reaching it takes a chain of getters, and each can return null when the
 * reply lacks that level. Every level overrides toString, so logging the reply prints the whole
 * chain.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * Alipay pre-order of an order's payment. Here orderString is an object: the precreate response,
 * whose qr_code is the text to draw as a QR code.
 */
public class ZfbQeOrderBean {

    private String return_code;
    /**
     * Read only by toString; there is no getter for it.
     */
    private String return_msg;
    private ReturnBodyBean return_body;

    @Override
    public String toString() {
        return "ZfbQeOrderBean{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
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
        private OrderStringBean orderString;

        @Override
        public String toString() {
            return "ReturnBodyBean{" +
                    "orderString=" + orderString +
                    '}';
        }

        /**
         * The full path is
         * getReturn_body().getOrderString().getAlipay_trade_precreate_response().getQr_code();
         * check each step for null.
         */
        public OrderStringBean getOrderString() {
            return orderString;
        }

        public static class OrderStringBean {
            private AlipayTradePrecreateResponseBean alipay_trade_precreate_response;

            @Override
            public String toString() {
                return "OrderStringBean{" +
                        "alipay_trade_precreate_response=" + alipay_trade_precreate_response +
                        '}';
            }

            public AlipayTradePrecreateResponseBean getAlipay_trade_precreate_response() {
                return alipay_trade_precreate_response;
            }

            public static class AlipayTradePrecreateResponseBean {
                /**
                 * Text to encode as the QR image; null when the response lacks it.
                 */
                private String qr_code;

                @Override
                public String toString() {
                    return "AlipayTradePrecreateResponseBean{" +
                            "qr_code='" + qr_code + '\'' +
                            '}';
                }

                public String getQr_code() {
                    return qr_code;
                }
            }
        }
    }
}
