// Stand-in for the JPush SDK's custom-message handling: it shows the message as a notification that opens the push page
// (PushActivity) for it (the SDK runtime can't be had here).
package cn.jpush.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import cn.jpush.android.data.a;
import cn.jpush.android.ui.PushActivity;

public final class h {
    public static a a(Context ctx, String content, String messageId, String extras, String registrationId) {
        a message = new a();
        message.content = content;
        message.c = messageId;
        message.extras = extras;
        return message;
    }

    public static void a(Context ctx, a message) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("jpush", "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(ctx, "jpush");
        } else {
            builder = new Notification.Builder(ctx);
        }
        Intent page = new Intent(ctx, PushActivity.class).putExtra(PushActivity.EXTRA_MESSAGE, message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentText(message.content)
                .setContentIntent(PendingIntent.getActivity(ctx, String.valueOf(message.c).hashCode(), page,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(message.c, 0, builder.build());
    }

    /** Shows a debug text. */
    public static void a(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }
}
