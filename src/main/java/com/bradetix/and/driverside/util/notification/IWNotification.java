package com.bradetix.and.driverside.util.notification;

import android.app.NotificationChannel;

/**
 * Notification channels of the app.
 */
public interface IWNotification {

    /**
     * A channel not yet registered; null below Android 8, which has no channels.
     */
    NotificationChannel createNotificationChannel(String id, String name, int importance);

    /**
     * Registers the channel with the system; ignores null.
     */
    void addNotificationChannel(NotificationChannel channel);
}
