// Stand-in for the JPush SDK's logger; writes to android.util.Log (the SDK runtime can't be had here).
package cn.jpush.android.util;

import android.util.Log;

public final class Logger {
    // The argument-less forms are calls whose arguments were stripped from the source; they log nothing.
    public static void verbose() {
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void debug() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn() {
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void trace() {
    }

    public static void i() {
    }

    public static void d() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e() {
    }
}
