// Stand-in for the JPush SDK's periodic connect thread: asks ServiceHandler to check the connection after a delay.
package cn.jpush.android.service;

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
        service.handler.sendEmptyMessageDelayed(1011, delay * 1000L);
    }
}
