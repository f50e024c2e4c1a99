/*
 * Status code and message of one call, with a toString that prints both.
 */
package com.bradetix.and.driverside.data.bean;

/**
 * Status reply of confirming an order's cost.
 */
public class OKPaymentBean {

    private String return_code;
    private String return_msg;

    /**
     * Prints both fields quoted, as in OKPaymentBean{return_code='SUCCESS', return_msg='ok'}; a
     * null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "OKPaymentBean{" +
                "return_code='" + return_code + '\'' +
                ", return_msg='" + return_msg + '\'' +
                '}';
    }

    public String getReturn_code() {
        return return_code;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
