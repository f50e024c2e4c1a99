// Stand-in for the JPush SDK's periodic connect thread: has the service check the connection after a delay. The check is
// posted as a task, not as message 1011, so that a pending one does not hold back a reconnect that PushService schedules.
package cn.jpush.android.service;

import android.os.SystemClock;

public class ConnectRunnable implements Runnable {
    private final PushService service;
    private final long delay;

    /** @param delay seconds */
    public ConnectRunnable(PushService service, long delay) {
        this.service = service;
        this.delay = delay;
    }

    @Override
    public void run() {
        // a later check replaces the one still pending
        service.handler.removeCallbacksAndMessages(ConnectRunnable.class);
        service.handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                service.checkConnection();
            }
        }, ConnectRunnable.class, SystemClock.uptimeMillis() + delay * 1000L);
    }
}
