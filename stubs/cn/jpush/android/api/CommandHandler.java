// Stand-in for the JPush SDK's message commands; the in-memory push server holds no messages to resend, request or sync.
package cn.jpush.android.api;

import android.content.Context;

public final class CommandHandler {
    public static void resendMessages(Context ctx, int count) {
    }

    public static void requestMessage(Context ctx, int messageId) {
    }

    public static void syncMessages(Context ctx) {
    }
}
