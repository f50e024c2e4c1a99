// Stand-in for the JPush SDK's service interface: starts PushService with explicit intents (the SDK runtime can't be had here).
package cn.jpush.android.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.PushSettings;
import cn.jpush.android.data.c;

public final class ServiceInterface {
    private static boolean started;

    public static void setStarted(Context ctx, boolean started) {
        ServiceInterface.started = started;
    }

    /** Whether push was stopped (state 1). */
    public static boolean isPushStopped(Context ctx) {
        return PushSettings.getState(ctx) == 1;
    }

    /** Starts PushService after the delay in milliseconds. */
    public static void c(final Context ctx, int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                b(ctx);
            }
        }, delay);
    }

    /** Removes the notification of a handled message. */
    public static void b(Context ctx, String notificationId) {
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId, 0);
    }

    /** Starts PushService. */
    public static void b(Context ctx) {
        ctx.startService(new Intent(ctx, PushService.class));
    }

    public static boolean e(Context ctx) {
        return isPushStopped(ctx);
    }

    /** Network up: PushService starts if it isn't running. */
    public static void f(Context ctx) {
        if (!started) {
            b(ctx);
        }
    }

    /** Network down: PushService notices it by itself when it next checks the connection. */
    public static void g(Context ctx) {
    }

    /** A message's page action handled: its notification goes. */
    public static void a(Context ctx, c message) {
        b(ctx, message.c);
    }
}
