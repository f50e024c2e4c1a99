// Stand-in for the JPush SDK's short-named app helper; uses the real Android services (the SDK runtime can't be had here).
package cn.jpush.android.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import cn.jpush.android.data.c;
import cn.jpush.android.data.s;

import java.io.File;
import java.net.URISyntaxException;

public final class b {
    /** Whether the package the click was meant for is installed. */
    public static boolean a(Context ctx, String notificationId, String packageName) {
        try {
            ctx.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the app may show notifications. */
    public static boolean o(Context ctx) {
        return ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
    }

    /** Whether a receiver in this app listens for the action. */
    public static boolean a(Context ctx, String action, boolean sameApp) {
        Intent intent = new Intent(action);
        if (sameApp) {
            intent.setPackage(ctx.getPackageName());
        }
        return !ctx.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
    }

    public static void e(Context ctx) {
        Logger.warn("JPush", "no receiver declared in " + ctx.getPackageName());
    }

    public static void a(Context ctx, boolean networkUp) {
        Logger.debug("JPush", "network " + (networkUp ? "up" : "down"));
    }

    /** Keeps a page's data under a key. */
    public static void b(Context ctx, String key, String data) {
        ctx.getSharedPreferences("jpush_settings", Context.MODE_PRIVATE).edit().putString(key, data).apply();
    }

    public static void a(Context ctx, String title, String content, int icon) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("jpush", "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(ctx, "jpush");
        } else {
            builder = new Notification.Builder(ctx);
        }
        builder.setSmallIcon(icon).setContentTitle(title).setContentText(content);
        manager.notify((title + content).hashCode(), builder.build());
    }

    /** Opens a link. */
    public static void h(Context ctx, String url) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens a downloaded file. */
    public static void e(Context ctx, String path) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(path))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The intent a page message asks to open. */
    public static Intent a(Context ctx, c message, boolean newTask) {
        try {
            Intent intent = Intent.parseUri(((s) message).I, 0);
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            return intent;
        } catch (URISyntaxException e) {
            return new Intent();
        }
    }
}
