// Stand-in for the JPush SDK's periodic task; it asks the in-memory push server (the push server can't be had here).
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.service.PushServer;

public final class TaskHelper {
    public static void run(Context ctx) {
        PushServer.command("task", 0);
    }
}
