// Stand-in for the JPush SDK's run gate and debug flag (the SDK runtime can't be had here).
package cn.jpush.android;

import android.content.Context;

public final class e {
    /** Debug flag. */
    public static boolean a;

    /** Whether the SDK may run: it can once its runtime state is set up. */
    public static boolean a(Context ctx) {
        return JPushConstants.init(ctx);
    }
}
