// Stand-in for the JPush SDK's store of clicked notifications; kept in SharedPreferences (the SDK runtime can't be had here).
package cn.jpush.android.data;

import android.content.Context;

public final class b {
    /** The last click recorded for a notification, or null. */
    public static String a(Context ctx, String notificationId) {
        return ctx.getSharedPreferences("jpush_clicks", Context.MODE_PRIVATE).getString(notificationId, null);
    }
}
