/*
 * Status code plus a body holding one price string.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * Estimated price of an order.
 */
public class ReservationBean {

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
         * Text, not a number; parse it before arithmetic or formatting.
         */
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
