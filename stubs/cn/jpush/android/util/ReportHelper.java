// Stand-in for the JPush SDK's periodic report; the in-memory push server takes nothing for it (the push server can't be had here).
package cn.jpush.android.util;

import android.content.Context;

public final class ReportHelper {
    public static void report(Context ctx) {
    }
}
