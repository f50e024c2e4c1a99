// Stand-in for the JPush SDK's request sender; requests go to the in-memory push server (the push server can't be had here).
package cn.jpush.android.helpers;

import android.content.Context;
import android.os.Handler;

import cn.jpush.android.service.PushServer;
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
        PushServer.message(request.sequence, request.content);
    }
}
