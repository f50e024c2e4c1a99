package com.bradetix.and.driverside.baidu;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers for the Baidu trace service: the device id used as the trace entity name, and the
 * time-of-day text of fence alarms.
 */
public class CommonUtil {

    /**
     * The phone's IMEI, or null without the phone-state permission or when the device has none.
     */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public static String getImei(Context context) {
        String imei = null;
        try {
            // getSystemService may give null on devices without telephony; the check keeps this
            // returning null rather than throwing.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // No READ_PHONE_STATE, or not allowed for apps on this Android version.
        }
        return imei;
    }

    /** Time of day of the given epoch milliseconds, as HH:mm:ss in the device time zone. */
    public static String getHMS(long timestamp) {
        // SimpleDateFormat is not thread-safe, so a new one is made per call. Example: timestamp 0
        // in a UTC+8 zone gives "08:00:00".
        return new SimpleDateFormat("HH:mm:ss").format(new Date(timestamp));
    }
}
