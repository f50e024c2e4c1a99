// Stand-in for the JPush SDK's periodic upload; it goes to the in-memory push server (the push server can't be had here).
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.service.PushServer;

public final class UploadHelper {
    public static void upload(Context ctx) {
        PushServer.command("upload", 0);
    }
}
