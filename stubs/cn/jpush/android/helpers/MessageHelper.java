// Stand-in for the JPush SDK's message sync; the in-memory push server holds no messages to sync (the push server can't be had here).
package cn.jpush.android.helpers;

import android.content.Context;

public final class MessageHelper {
    public static void sync(Context ctx, boolean force, String sessionKey, boolean encrypt, boolean compress) {
    }

    public static void process(Context ctx, String message) {
    }
}
