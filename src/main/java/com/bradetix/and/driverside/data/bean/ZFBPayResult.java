/*
 * Wraps one string result code; the constructor always overwrites the "0" default, even with null.
 */
package com.bradetix.and.driverside.data.bean;

public class ZFBPayResult {
    String errCode = "0";
    public ZFBPayResult(String errCode){
        this.errCode = errCode;
    }

    public String getErrCode(){
        return errCode;
    }
}
