// Stand-in for the JPush SDK's local notifications: kept in memory, posted through NotificationManager when due.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LocalNotificationManager {
    private static LocalNotificationManager instance;
    private final Map<Long, JPushLocalNotification> pending = new LinkedHashMap<>();

    public static synchronized LocalNotificationManager getInstance(Context ctx) {
        if (instance == null) {
            instance = new LocalNotificationManager();
        }
        return instance;
    }

    public synchronized void checkPending(Context ctx) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        long now = System.currentTimeMillis();
        Iterator<JPushLocalNotification> it = pending.values().iterator();
        while (it.hasNext()) {
            JPushLocalNotification n = it.next();
            if (n.when <= now) {
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= 26) {
                    manager.createNotificationChannel(new NotificationChannel("jpush", "Push", NotificationManager.IMPORTANCE_DEFAULT));
                    builder = new Notification.Builder(ctx, "jpush");
                } else {
                    builder = new Notification.Builder(ctx);
                }
                builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(n.title).setContentText(n.content);
                manager.notify((int) n.id, builder.build());
                it.remove();
            }
        }
    }

    public synchronized void addNotification(Context ctx, JPushLocalNotification notification) {
        pending.put(notification.id, notification);
    }

    public synchronized void removeNotification(Context ctx, long id) {
        pending.remove(id);
    }

    public synchronized void clearNotifications(Context ctx) {
        pending.clear();
    }
}
