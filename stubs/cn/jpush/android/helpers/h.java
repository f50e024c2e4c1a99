// Stand-in for the JPush SDK's custom-message handling: it shows the message as a notification (the SDK runtime can't be had here).
package cn.jpush.android.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import cn.jpush.android.data.a;

public final class h {
    public static a a(Context ctx, String content, String messageId, String extras, String registrationId) {
        a message = new a();
        message.content = content;
        message.messageId = messageId;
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
        builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentText(message.content);
        manager.notify(message.messageId, 0, builder.build());
    }

    /** Shows a debug text. */
    public static void a(Context ctx, String text) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }
}
