// Stand-in for the JPush SDK's report helper; reports go to the in-memory push server (the push server can't be had here).
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.service.PushServer;

public final class k {
    public static void a(Context ctx, String report) {
        PushServer.report(report, 0);
    }

    public static void a(String messageId, int code, Context ctx) {
        PushServer.report(messageId, code);
    }
}
