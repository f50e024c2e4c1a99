/*
 * Wraps the NotificationManager fetched at construction. Building a channel and registering it are
 * separate steps: the caller gets a channel from createNotificationChannel and then hands it to
 * addNotificationChannel. Both steps do nothing below API 26.
 */
package com.bradetix.and.driverside.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * IWNotification over the system NotificationManager.
 */
public class WNotification implements IWNotification {

    /**
     * Same values as NotificationManager.IMPORTANCE_DEFAULT and IMPORTANCE_HIGH.
     */
    public static final int IMPORTANCE_DEFAULT = 3;
    public static final int IMPORTANCE_HIGH = 4;

    private final NotificationManager notificationManager;

    public WNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public NotificationChannel createNotificationChannel(String id, String name, int importance) {
        // NotificationChannel exists only from API 26, so its constructor must not run on older
        // devices.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return null;
        return new NotificationChannel(id, name, importance);
    }

    @Override
    public void addNotificationChannel(NotificationChannel channel) {
        // The null check also covers a channel that createNotificationChannel returned on an older
        // device.
        if (channel == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return;
        notificationManager.createNotificationChannel(channel);
    }
}
