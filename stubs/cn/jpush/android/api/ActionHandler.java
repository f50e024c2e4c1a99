// Stand-in for the JPush SDK's handler of actions delivered to the push service (the SDK runtime can't be had here).
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.util.Logger;

public final class ActionHandler {
    private static final ActionHandler instance = new ActionHandler();

    public static ActionHandler getInstance() {
        return instance;
    }

    /** This app registers no SDK actions, so there is nothing to run. */
    public void handle(Context ctx) {
        Logger.debug("ActionHandler", "no action registered for " + ctx.getPackageName());
    }
}
