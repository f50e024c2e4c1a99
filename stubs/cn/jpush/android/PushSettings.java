// Stand-in for the JPush SDK's settings store; keeps its state in SharedPreferences (the SDK runtime can't be had here).
package cn.jpush.android;

import android.content.Context;
import android.content.SharedPreferences;

public final class PushSettings {
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences("jpush_settings", Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(JPushConstants.context);
    }

    public static String getSdkVersion() {
        return prefs().getString("sdk_version", null);
    }

    public static Long getUserId() {
        return prefs().getLong("uid", 0L);
    }

    public static int getSessionId() {
        return prefs().getInt("sid", 0);
    }

    /** Each call hands out the next request id. */
    public static long getRequestId() {
        long id = prefs().getLong("rid", 0L) + 1;
        prefs().edit().putLong("rid", id).apply();
        return id;
    }

    public static int getLoginCount(Context ctx) {
        return prefs(ctx).getInt("login_count", 0);
    }

    public static int getSequence(Context ctx) {
        return prefs(ctx).getInt("sequence", 0);
    }

    /** Heartbeat period in seconds. */
    public static int getHeartbeatInterval() {
        return prefs().getInt("heartbeat_interval", 60);
    }

    public static boolean isReportEnabled() {
        return prefs().getBoolean("report", false);
    }

    public static boolean isTaskEnabled() {
        return prefs().getBoolean("task", false);
    }

    public static boolean isSyncNeeded(Context ctx) {
        return prefs(ctx).getBoolean("sync_needed", false);
    }

    public static boolean isSyncEnabled() {
        return prefs().getBoolean("sync", false);
    }

    public static boolean hasPendingMessage() {
        return prefs().getBoolean("pending_message", false);
    }

    public static boolean isUploadNeeded(Context ctx) {
        return prefs(ctx).getBoolean("upload", false);
    }

    public static void clearSdkData() {
        prefs().edit().clear().apply();
    }

    public static int getState(Context ctx) {
        return prefs(ctx).getInt("state", 0);
    }

    public static void setState(Context ctx, int state) {
        prefs(ctx).edit().putInt("state", state).apply();
    }

    public static void setRegistrationInfo(Context ctx, String registrationId, String sdkVersion) {
        prefs(ctx).edit().putString("registration_id", registrationId).putString("sdk_version", sdkVersion).apply();
    }

    public static void setSequence(Context ctx, int sequence) {
        prefs(ctx).edit().putInt("sequence", sequence).apply();
    }

    public static void setTimeConfig(Context ctx, String config) {
        prefs(ctx).edit().putString("time_config", config).apply();
    }

    public static void setOptionConfig(Context ctx, String config) {
        prefs(ctx).edit().putString("option_config", config).apply();
    }

    public static void setQuietMode(Context ctx, boolean quiet) {
        prefs(ctx).edit().putBoolean("quiet", quiet).apply();
    }
}
