// Stand-in for com.jude:utils JUtils (not served): the static helpers the app calls, on the real
// Android services of the Application passed to initialize.
package com.jude.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class JUtils {
    private static final String TAG = "JUtils";
    private static Application mApplication;

    public static void initialize(Application application) {
        mApplication = application;
    }

    public static void Toast(String text) {
        android.widget.Toast.makeText(mApplication, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void Log(String text) {
        android.util.Log.i(TAG, text);
    }

    /** The app's own preferences file, named after the package. */
    public static SharedPreferences getSharedPreference() {
        return mApplication.getSharedPreferences(mApplication.getPackageName(), Context.MODE_PRIVATE);
    }

    public static int dip2px(float dpValue) {
        float scale = mApplication.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        float scale = mApplication.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getAppVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getAppVersionName() {
        return packageInfo().versionName;
    }

    public static boolean isNetWorkAvilable() {
        ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static PackageInfo packageInfo() {
        try {
            return mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            throw new IllegalStateException(e);
        }
    }
}
