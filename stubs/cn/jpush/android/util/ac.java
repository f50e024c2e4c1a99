// Stand-in for the JPush SDK's short-named logger; writes to android.util.Log (the SDK runtime can't be had here).
package cn.jpush.android.util;

import android.util.Log;

public final class ac {
    // The argument-less forms are calls whose arguments were stripped from the source; they log nothing.
    public static void b() {
    }

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void c() {
    }

    public static void d() {
    }

    public static void d(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
