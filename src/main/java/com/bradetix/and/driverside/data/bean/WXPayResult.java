/*
 * Wraps one integer result code; the constructor's argument always replaces the default 0.
 */
package com.bradetix.and.driverside.data.bean;

public class WXPayResult {
    int errCode = 0;
    public WXPayResult(int errCode){
        this.errCode = errCode;
    }

    public int getErrCode(){
        return errCode;
    }
}
