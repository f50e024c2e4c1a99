package cn.jpush.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import com.bradetix.and.driverside.Servers;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Instrumenting the package puts PushService on Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cn.jpush.android.service")
public class PushServiceTest {

    @Test
    public void startedByPushReceiverConnectsSendsHeartbeatsAndReconnectsAfterHeartbeatTimeout() throws Exception {
        // Robolectric's wall clock starts near 0, where PushService's 30 s heartbeat throttle would hold the first one back
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        // the receiver's action table is blank, so the action "" takes its start branch: PushService starts 500 ms later
        new PushReceiver().onReceive(app, new Intent(""));
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PushService.class.getName(), start.getComponent().getClassName());
        // Flags 0 and start id 1, as for a first start.
        PushService service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1).get();
        // it connects by itself, from its connect thread
        Servers.waitFor(() -> service.executor != null);
        awaitConnectionTask(service);
        assertTrue(service.connected);
        // Kept so the test can later prove the reconnect opened a new connection task, not the old
        // one.
        long first = ConnectionTask.activeId.get();

        // 15 s later it sends a heartbeat, which the server answers
        assertEquals(0, service.lastConnectedTime);
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.SECONDS);
        assertNotEquals(0, service.lastConnectedTime);

        // the server goes silent: the next heartbeat at +60 s and its retry time out, a reconnect is due 3 s later
        PushServer.reachable = false;
        // 87 s is long enough for the heartbeat and its retry to time out, but ends before the
        // reconnect 3 s later. That keeps the disconnected state visible.
        shadowOf(Looper.getMainLooper()).idleFor(87, TimeUnit.SECONDS);
        assertFalse(service.connected);
        // activeId 0 means no connection task is active.
        assertEquals(0, ConnectionTask.activeId.get());

        // The server must be reachable again before the reconnect fires, or the reconnect would
        // fail too.
        PushServer.reachable = true;
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        awaitConnectionTask(service);
        assertTrue(service.connected);
        assertNotEquals(first, ConnectionTask.activeId.get());
    }

    /**
     * An empty task on the executor finishes only after earlier tasks, if the executor has a
     * single worker. The idle then runs what those tasks posted to the main thread.
     */
    private static void awaitConnectionTask(PushService service) throws Exception {
        service.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
