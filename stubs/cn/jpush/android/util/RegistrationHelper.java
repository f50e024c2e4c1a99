// Stand-in for the JPush SDK's registration helper (the SDK runtime can't be had here).
package cn.jpush.android.util;

import android.content.Context;

import cn.jpush.android.PushSettings;

public final class RegistrationHelper {
    /** Forgets the registration. */
    public static void reset(Context ctx) {
        PushSettings.setRegistrationInfo(ctx, null, null);
    }
}
