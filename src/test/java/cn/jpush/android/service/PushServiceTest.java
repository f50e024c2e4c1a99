package cn.jpush.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Instrumenting the package puts PushService on Robolectric's clock.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "cn.jpush.android.service")
public class PushServiceTest {

    @Test
    public void connectsSendsHeartbeatsAndReconnectsAfterHeartbeatTimeout() throws Exception {
        // Robolectric's wall clock starts near 0, where PushService's 30 s heartbeat throttle would hold the first one back
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        PushService service = Robolectric.buildService(PushService.class).create().get();
        service.checkConnection();
        awaitConnectionTask(service);
        assertTrue(service.connected);
        long first = ConnectionTask.activeId.get();

        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.SECONDS);
        assertTrue(PushServer.received.get(PushServer.received.size() - 1).startsWith("heartbeat " + first));

        // the server goes silent: the next heartbeat at +60 s and its retry time out, a reconnect is due 3 s later
        PushServer.reachable = false;
        shadowOf(Looper.getMainLooper()).idleFor(87, TimeUnit.SECONDS);
        assertFalse(service.connected);
        assertEquals(0, ConnectionTask.activeId.get());

        PushServer.reachable = true;
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        awaitConnectionTask(service);
        assertTrue(service.connected);
        assertNotEquals(first, ConnectionTask.activeId.get());
    }

    private static void awaitConnectionTask(PushService service) throws Exception {
        service.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
