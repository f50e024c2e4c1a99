// Stand-in for the JPush SDK's periodic upload; the in-memory push server takes nothing for it (the push server can't be had here).
package cn.jpush.android.util;

import android.content.Context;

public final class UploadHelper {
    public static void upload(Context ctx) {
    }
}
