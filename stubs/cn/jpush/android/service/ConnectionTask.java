// Stand-in for the JPush SDK's connection task: connects to the in-memory PushServer and reports to ServiceHandler.
package cn.jpush.android.service;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class ConnectionTask implements Runnable {
    /** True while a connection is being opened. */
    public static final AtomicBoolean busy = new AtomicBoolean();
    /** Id of the open connection, 0 when there is none. */
    public static final AtomicLong activeId = new AtomicLong();
    /** Handler of the latest connection, where the server's answers go. */
    static volatile ServiceHandler handler;

    private final ServiceHandler serviceHandler;

    public ConnectionTask(Context ctx, ServiceHandler handler, boolean unused) {
        this.serviceHandler = handler;
    }

    @Override
    public void run() {
        busy.set(true);
        handler = serviceHandler;
        long id = PushServer.connect();
        activeId.set(id);
        busy.set(false);
        if (id == 0L) {
            serviceHandler.obtainMessage(ServiceHandler.CONNECTION_ERROR, -1, 0, 0L).sendToTarget();
            serviceHandler.obtainMessage(ServiceHandler.DISCONNECTED, 0L).sendToTarget();
        } else {
            serviceHandler.obtainMessage(ServiceHandler.CONNECTED, id).sendToTarget();
        }
    }

    public void shutdown() {
        long id = activeId.getAndSet(0L);
        if (id != 0L) {
            PushServer.close(id);
            serviceHandler.obtainMessage(ServiceHandler.DISCONNECTED, id).sendToTarget();
        }
    }
}
