// Stand-in for the JPush SDK's wake-up bookkeeping (the SDK runtime can't be had here).
package cn.jpush.android.util;

import android.content.Context;

public final class p {
    /** Notes when the push runtime was last woken. */
    public static void c(Context ctx) {
        ctx.getSharedPreferences("jpush_settings", Context.MODE_PRIVATE).edit()
                .putLong("last_wake", System.currentTimeMillis()).apply();
    }
}
