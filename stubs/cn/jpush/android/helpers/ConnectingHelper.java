// Stand-in for the JPush SDK's connection-state helper (the SDK runtime can't be had here).
package cn.jpush.android.helpers;

import android.content.Context;

import cn.jpush.android.service.ConnectionState;
import cn.jpush.android.util.Logger;

public final class ConnectingHelper {
    public static void sendConnectionChanged(Context ctx, ConnectionState state) {
        Logger.info("ConnectingHelper", "push connection " + state.name());
    }

    /** This app does not use the SDK's IM login, so no IM login flag is ever set. */
    public static short getIMLoginFlag() {
        return 0;
    }

    /** This app never registers through the SDK, so registration never stops the service. */
    public static boolean isServiceStopedByRegister() {
        return false;
    }
}
