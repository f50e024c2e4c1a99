package com.bradetix.and.driverside.baidu;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Helpers for the Baidu trace service: the device id used as the trace entity name, and the
 * time-of-day text of fence alarms.
 */
public class CommonUtil {

    /**
     * The phone's IMEI. Without the phone-state permission, or when the device has no IMEI, the
     * Android id is used instead, and failing that an id made once and kept in the preferences
     * file "device_id".
     */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    public static String getImei(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                imei = tm.getDeviceId();
            }
        } catch (SecurityException e) {
            // No READ_PHONE_STATE, or not allowed for apps on this Android version.
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(imei)) {
            SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
            imei = prefs.getString("id", null);
            if (imei == null) {
                imei = UUID.randomUUID().toString();
                prefs.edit().putString("id", imei).apply();
            }
        }
        return imei;
    }

    /** Time of day of the given epoch milliseconds, as HH:mm:ss in the device time zone. */
    public static String getHMS(long timestamp) {
        return new SimpleDateFormat("HH:mm:ss").format(new Date(timestamp));
    }
}
