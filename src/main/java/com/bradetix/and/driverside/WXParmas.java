/*
 * Holds the fields of one payment request built from a prepay id and signs them. The constructor
 * fills the ids from Constants, a random nonce and the current time, then signs.
 */
package com.bradetix.and.driverside;

import com.bradetix.and.driverside.util.MD5Utils;

import java.security.SecureRandom;

public class WXParmas {
    public String appid = "";
    public String partnerid = "";
    public String prepayid = "";
    public String packageValue = "";
    public String noncestr = "";
    public String timestamp = "";
    public String sign = "";

    public WXParmas(String prepayid) {
        this.appid = Constants.APP_ID;
        this.partnerid = Constants.P_ID;
        this.prepayid = prepayid;
        this.packageValue = "Sign=WXPay";
        // This is a signed long written as text, so the nonce may start with '-'.
        this.noncestr = String.valueOf(new SecureRandom().nextLong());
        // The timestamp must be set before setSign, because the sign covers it.
        setTimestamp();
        setSign();
    }



    private void setSign() {
        sign = genSign();
    }

    private void setTimestamp() {
        // Unix time in whole seconds.
        timestamp = String.valueOf(System.currentTimeMillis() / 1000);
    }

    public String genSign() {

        // Parameters go in alphabetical order with the key appended last. Changing a field after
        // construction leaves sign stale until it is recomputed.
        String src = "appid=" + appid + "&noncestr=" + noncestr + "&package=" + packageValue +
                "&partnerid=" + partnerid + "&prepayid=" + prepayid + "&timestamp=" +
                timestamp + "&key=" + Constants.KEY;
        // The MD5Utils digest of the UTF-8 string, in upper case.
        return MD5Utils.MD5Encode(src, "utf-8").toUpperCase();
    }

    @Override
    public String toString() {
        return "WXParmas{" +
                "appid='" + appid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", packagevalue='" + packageValue + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
