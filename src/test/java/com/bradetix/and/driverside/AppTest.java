/*
 * Two Robolectric checks on App. The first stores a server answer, runs onCreate again, and
 * expects two notification channels plus that answer read back. The second fakes a GPS fix and
 * signs a seeded driver in through Servers. It lets time pass, asks the trace client for the
 * driver's latest point, and expects the fix's latitude. Screen-off and screen-on broadcasts must
 * then hold and release the wake lock.
 */
package com.bradetix.and.driverside;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.trace.api.track.LatestPointRequest;
import com.baidu.trace.api.track.LatestPointResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.bradetix.and.driverside.data.bean.Smsponce;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startUpMakesTheChannelsAndLoadsTheStoredOrderCount() {
        App app = App.getInstance();
        // Gson's lenient parsing accepts the unquoted keys, and storing before onCreate lets the
        // test see start-up read the value back.
        app.putSmsponceMessage(new Gson().fromJson("{return_code:SUCCESS,return_body:'7'}", Smsponce.class));
        // Robolectric has already created the application, so this is a second onCreate on the
        // same instance.
        app.onCreate();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("uuderiverside1"));
        assertNotNull(nm.getNotificationChannel("uuderiverside2"));
        assertEquals("7", app.getSmsponceInfoBean().getReturn_body());
    }

    @Test
    public void loginGathersTheDriversTraceAndHoldsTheWakeLockWhileTheScreenIsOff() throws Exception {
        App app = App.getInstance();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.909);
        fix.setLongitude(116.398);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Servers.signIn("13800000001");
        // Eleven seconds of main-looper time let the app's timed work after login run, and the
        // query below relies on a point existing by then.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        LatestPointResponse[] latest = new LatestPointResponse[1];
        // The request uses tag 1 and entity name driver_1 on App.serviceId, the names the test
        // expects the app to trace the seeded driver under.
        app.mClient.queryLatestPoint(new LatestPointRequest(1, App.serviceId, "driver_1"), new OnTrackListener() {
            @Override
            public void onLatestPointCallback(LatestPointResponse response) {
                latest[0] = response;
            }
        });
        // The callback arrives on another thread, and waitFor keeps idling the main looper until
        // it has stored the answer.
        Servers.waitFor(() -> latest[0] != null);
        assertEquals(0, latest[0].getStatus());
        // A tolerance of 1e-6 degrees allows for rounding of the stored coordinate.
        assertEquals(39.909, latest[0].getLatestPoint().getLocation().getLatitude(), 1e-6);

        // Broadcast receivers run on the main looper, so it is idled before the wake lock is
        // inspected.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // getLatestWakeLock returns the most recently created lock, so the app must have created
        // that lock and be holding it after screen-off.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
