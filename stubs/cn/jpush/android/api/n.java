// Stand-in for the JPush SDK's notification helper (the SDK runtime can't be had here).
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

import cn.jpush.android.data.c;

public final class n {
    /** Removes the notification shown for a message. */
    public static void a(Context ctx, String messageId) {
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(messageId, 0);
    }

    /** Small icon of a notification builder; the app registers no custom builder, so every id uses the default. */
    public static int a(int builderId) {
        return android.R.drawable.stat_notify_chat;
    }

    /** Removes notification number {@code which} of a message. */
    public static void a(Context ctx, c message, int which) {
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(message.c, which);
    }
}
