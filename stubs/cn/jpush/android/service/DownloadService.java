// Stand-in for the JPush SDK's download service (the SDK runtime can't be had here); this app queues no downloads.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    /** Whether downloads wait to be resumed; the app never queues one. */
    public static boolean a() {
        return false;
    }

    public static void a(Context ctx) {
        ctx.startService(new Intent(ctx, DownloadService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
