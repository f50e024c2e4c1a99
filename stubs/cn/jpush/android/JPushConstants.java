// Stand-in for the JPush SDK's global runtime state (the SDK runtime can't be had here).
package cn.jpush.android;

import android.content.Context;

public final class JPushConstants {
    public static boolean serviceRunning;
    public static String sdkVersion = "stand-in";
    /** PushService connects by itself when it starts, and checks the connection again an hour after the last answered heartbeat. */
    public static boolean periodicConnect = true;
    public static String appKey;

    static Context context;

    public static boolean init(Context ctx) {
        if (ctx == null) {
            return false;
        }
        context = ctx.getApplicationContext();
        return true;
    }
}
