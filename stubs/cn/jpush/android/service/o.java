// Stand-in for the JPush SDK's notification-report builder (the SDK runtime can't be had here).
package cn.jpush.android.service;

public final class o {
    /** Report of a clicked notification. */
    public static String a(String notificationId) {
        return "clicked " + notificationId;
    }

    /** Report of a dismissed notification. */
    public static String b(String notificationId) {
        return "dismissed " + notificationId;
    }
}
