// Stand-in for the JPush SDK's report helper; the in-memory push server keeps no reports (the push server can't be had here).
package cn.jpush.android.helpers;

import android.content.Context;

public final class k {
    public static void a(Context ctx, String report) {
    }

    public static void a(String messageId, int code, Context ctx) {
    }
}
