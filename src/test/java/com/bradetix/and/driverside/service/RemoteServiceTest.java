/*
 * Tests the background order-push service. It must run in the foreground with its notification,
 * reconnect its WebSocket when started again after a drop or a refused first connection, and
 * rebroadcast each server frame within the app package. The test backend exposes listening(driver)
 * and a refusing flag, which these tests use to see and control whether the channel is up.
 */
package com.bradetix.and.driverside.service;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.bradetix.and.driverside.Servers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceTest {

    @Test
    public void relaysTheServersFramesAndReconnectsWhenStartedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Backend backend = Servers.backend();
        Servers.signIn("13800000001");
        ServiceController<RemoteService> service = Servers.orderChannel(new Intent(app, RemoteService.class), 1);
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("uuderiverside2", shown.getChannelId());
        assertEquals("UU智行后台服务正在运行...", shown.extras.getString(Notification.EXTRA_TEXT));

        // Disconnecting from the client side, then waiting until the backend stops listening for
        // driver 1, produces a dropped channel. startCommand with the new start id 2 must reopen
        // it.
        service.get().webSocket.disconnect();
        Servers.waitFor(() -> !backend.listening(1));
        service.startCommand(0, 2);
        Servers.waitFor(() -> backend.listening(1));
        // The order is created only after the channel is back up, so its push can only travel over
        // the reopened socket.
        long id = backend.createOrder(1, "13900000013", 39.91, 116.40, "王府井", 39.95, 116.35, "中关村");
        try {
            Servers.waitFor(() -> frame(app) != null);
            Intent relayed = frame(app);
            assertEquals(app.getPackageName(), relayed.getPackage());
            // The frame's JSON arrives in the "count" extra; a BOD push names the new order's id.
            JSONObject bod = new JSONObject(relayed.getStringExtra("count"));
            assertEquals("BOD", bod.getString("pushType"));
            assertEquals("" + id, bod.getString("orderId"));
        } finally {
            service.destroy();
            backend.cancelOrder(id);
        }
    }

    @Test
    public void aChannelThatCouldNotConnectAtFirstConnectsWhenStartedAgain() throws Exception {
        Backend backend = Servers.backend();
        Servers.signIn("13800000001");
        // With refusing set, the connection made during create() fails; a non-null webSocket only
        // shows that the attempt was made.
        backend.refusing = true;
        ServiceController<RemoteService> service = Robolectric.buildService(RemoteService.class).create();
        try {
            Servers.waitFor(() -> service.get().webSocket != null);
            backend.refusing = false;
            // Starting the service again once the backend accepts connections must leave an open
            // socket that the backend sees for driver 1.
            service.startCommand(0, 1);
            Servers.waitFor(() -> service.get().webSocket.isOpen() && backend.listening(1));
        } finally {
            // Cleared again here as well, because the wait above may have timed out before the
            // flag was reset.
            backend.refusing = false;
            service.destroy();
        }
    }

    /**
     * Returns the first recorded broadcast with the service's action, or null. Broadcasts stay
     * recorded, so repeated calls return the same intent.
     */
    private static Intent frame(Application app) {
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("com.and.xps.driverside.service.RemoteService".equals(i.getAction())) return i;
        return null;
    }
}
