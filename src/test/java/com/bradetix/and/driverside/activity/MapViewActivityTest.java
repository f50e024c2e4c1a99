/*
 * Robolectric test that replays a finished trip. drive feeds GPS fixes through the shadow
 * LocationManager, a settled order is created while three fixes are driven, and MapViewActivity is
 * then built with that order's list bean. route uses reflection to read the first Polyline's
 * points from the map's private overlay list, so the test can check that the drawn route ends at
 * the last fix. The test then checks the summary texts, the call flow through the permission
 * request, and that destroying the screen stops location callbacks.
 */
package com.bradetix.and.driverside.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.data.bean.OrderListRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapViewActivityTest {

    private static void drive(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Each fix is stamped with the current time, and five seconds of idling lets listeners
        // handle it before the next one.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static List<?> route(MapViewActivity replay) throws Exception {
        // These private map fields are read by reflection; if they are renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field overlays = BaiduMap.class.getDeclaredField("overlays"), points = Polyline.class.getDeclaredField("points");
        overlays.setAccessible(true);
        points.setAccessible(true);
        // Returns the points of the first polyline found, or an empty list while none is drawn, so
        // the wait below keeps polling.
        for (Object o : (List<?>) overlays.get(((TextureMapView) replay.findViewById(R.id.mapView)).getMap()))
            if (o instanceof Polyline) return (List<?>) points.get(o);
        return Collections.emptyList();
    }

    private static String text(MapViewActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void replayShowsTheTripItsRouteAndCallsThePassenger() throws Exception {
        // A starting fix is set before sign-in; the three fixes inside settledOrder's callback
        // make up the trip.
        drive(39.909, 116.398);
        Servers.signIn("13800000001");
        String order = Servers.settledOrder("E4回放", () -> {
            drive(39.912, 116.401);
            drive(39.915, 116.404);
            drive(39.921, 116.410);
        });
        OrderListRes.ReturnBodyBean o = Servers.listed(order);
        ActivityController<MapViewActivity> screen = Robolectric.buildActivity(MapViewActivity.class, new Intent().putExtra("dataBean", o)).setup();
        MapViewActivity replay = screen.get();
        Servers.waitFor(() -> route(replay).size() > 2);
        // The last route point must equal the last driven fix to within 1e-6 degrees.
        LatLng end = (LatLng) route(replay).get(route(replay).size() - 1);
        assertEquals(39.921, end.latitude, 1e-6);
        assertEquals(116.410, end.longitude, 1e-6);
        // The start-off time is in seconds, so it is multiplied by 1000 before being formatted as
        // month-day hour:minute.
        assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(Long.parseLong(o.getStartOffTime()) * 1000)), text(replay, R.id.shijian_Text));
        assertEquals("费用29.6元", text(replay, R.id.qian));
        assertEquals("等待0分钟", text(replay, R.id.dengdai));
        assertEquals("行驶6.2km", text(replay, R.id.jiage));

        replay.findViewById(R.id.actionbar_tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.boda_text).performClick();
        // the call permission is asked for first; the call is placed once it is granted
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(replay).getNextStartedActivity().getAction());
        // The request code and permissions come from the request the screen made, so the result
        // handed back matches it.
        ShadowActivity.PermissionsRequest ask = shadowOf(replay).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, ask.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered by calling onRequestPermissionsResult directly, with the same
        // code and permissions and a granted result.
        replay.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(replay).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000009", call.getDataString());
        Servers.waitFor(() -> true);

        // closing the replay stops its map's location updates
        Field client = DriveOrdMapFragment.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        List<BDLocation> fixes = new ArrayList<>();
        ((LocationClient) client.get(replay.mapViewFragment)).registerLocationListener(fixes::add);
        screen.pause().stop().destroy();
        // Six seconds of idling after destroy is longer than the five-second spacing drive uses;
        // an empty list means no fix arrived.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(fixes.isEmpty());
    }
}
