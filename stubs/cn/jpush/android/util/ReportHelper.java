// Stand-in for the JPush SDK's periodic report; it goes to the in-memory push server (the push server can't be had here).
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.service.PushServer;

public final class ReportHelper {
    public static void report(Context ctx) {
        PushServer.command("report", 0);
    }
}
