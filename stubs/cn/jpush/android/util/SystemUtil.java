// Stand-in for the JPush SDK's system helper; asks the real Android services (the SDK runtime can't be had here).
package cn.jpush.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.jpush.android.service.PushService;

public final class SystemUtil {
    /** Whether PushService has not been disabled in the package manager. */
    public static boolean isServiceEnabled(Context ctx) {
        return ctx.getPackageManager().getComponentEnabledSetting(new ComponentName(ctx, PushService.class))
                != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    }

    // No keep-alive alarm is set up by this stand-in, so there is nothing to start, refresh or stop.
    public static void onServiceCreated(Context ctx) {
    }

    public static void onServiceDestroyed(Context ctx) {
    }

    public static void refreshKeepAlive(Context ctx) {
    }

    public static void finishCommand() {
    }

    private static NetworkInfo activeNetwork(Context ctx) {
        return ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context ctx) {
        NetworkInfo info = activeNetwork(ctx);
        return info != null && info.isConnected();
    }

    /** ConnectivityManager type of the active network, -1 when there is none. */
    public static int getNetworkType(Context ctx) {
        NetworkInfo info = activeNetwork(ctx);
        return info == null ? -1 : info.getType();
    }

    public static boolean hasPermission(Context ctx, String permission) {
        return ctx.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Name of a TelephonyManager network type. */
    public static String getNetworkTypeName(int type) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";
            case 20: // TelephonyManager.NETWORK_TYPE_NR, API 29
                return "NR";
            default:
                return "UNKNOWN";
        }
    }

    public static String getDeviceId(Context ctx) {
        return Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean canScanWifi(Context ctx) {
        WifiManager wifi = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi != null && (wifi.isWifiEnabled() || wifi.isScanAlwaysAvailable());
    }
}
