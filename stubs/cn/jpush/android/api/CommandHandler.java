// Stand-in for the JPush SDK's message commands; they go to the in-memory push server (the push server can't be had here).
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.service.PushServer;

public final class CommandHandler {
    public static void resendMessages(Context ctx, int count) {
        PushServer.command("resend", count);
    }

    public static void requestMessage(Context ctx, int messageId) {
        PushServer.command("request", messageId);
    }

    public static void syncMessages(Context ctx) {
        PushServer.command("sync", 0);
    }
}
