// Stand-in for the JPush SDK's message sync; it asks the in-memory push server (the push server can't be had here).
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.service.PushServer;

public final class MessageHelper {
    public static void sync(Context ctx, boolean force, String sessionKey, boolean encrypt, boolean compress) {
        PushServer.command("sync", 0);
    }

    public static void process(Context ctx, String message) {
        PushServer.command("process", 0);
    }
}
