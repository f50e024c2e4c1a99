// Stand-in for the JPush SDK's request sender; the in-memory push server keeps no messages (the push server can't be had here).
package cn.jpush.android.helpers;

import android.content.Context;
import android.os.Handler;

import cn.jpush.protocol.common.request.MessageRequest;

public final class ConnectionSender {
    private static ConnectionSender instance;

    public static synchronized ConnectionSender getInstance(Context ctx, Handler handler) {
        if (instance == null) {
            instance = new ConnectionSender();
        }
        return instance;
    }

    public void send(MessageRequest request, int timeout) {
    }
}
