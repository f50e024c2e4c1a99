package com.bradetix.and.driverside.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bradetix.and.driverside.data.bean.SmsponceInfoBean;
import com.bradetix.and.driverside.data.net.RetrofitUtils;
import com.google.gson.Gson;

/**
 * Keeps the last order-count reply (SmsponceInfoBean) as JSON in the default SharedPreferences
 * under RetrofitUtils.SMSPONCE_JSON.
 */
public class LocalDataUtil {

    private static final Gson GSON = new Gson();

    /**
     * The stored bean, or null when nothing is stored.
     */
    public static SmsponceInfoBean getSmsponceInfo(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(RetrofitUtils.SMSPONCE_JSON, null);
        // Gson returns null for a null string, so a missing key gives null; a stored string that
        // is not valid JSON throws instead.
        return GSON.fromJson(json, SmsponceInfoBean.class);
    }

    public static void putSmsponceInfo(Context context, SmsponceInfoBean bean) {
        // apply() writes to disk in the background, but a read right after it already sees the new
        // value.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(RetrofitUtils.SMSPONCE_JSON, GSON.toJson(bean))
                .apply();
    }
}
