package com.bradetix.and.driverside.util;

import android.content.Context;
import android.preference.PreferenceManager;

import com.bradetix.and.driverside.data.bean.SmsponceInfoBean;
import com.bradetix.and.driverside.data.net.RetrofitUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Keeps the last order-count reply (SmsponceInfoBean) as JSON in the default SharedPreferences
 * under RetrofitUtils.SMSPONCE_JSON.
 */
public class LocalDataUtil {

    private static final Gson GSON = new Gson();

    /**
     * The stored bean, or an empty one when nothing (readable) is stored; never null.
     */
    public static SmsponceInfoBean getSmsponceInfo(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(RetrofitUtils.SMSPONCE_JSON, null);
        SmsponceInfoBean bean = null;
        if (json != null) {
            try {
                bean = GSON.fromJson(json, SmsponceInfoBean.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return bean != null ? bean : new SmsponceInfoBean();
    }

    public static void putSmsponceInfo(Context context, SmsponceInfoBean bean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(RetrofitUtils.SMSPONCE_JSON, GSON.toJson(bean))
                .apply();
    }
}
