/*
 * Drives HomeActivity for a signed-in driver against the test backend from Servers. It covers the
 * dashboard figures, going online and offline, new-order alerts and grabbing, losing the network,
 * the start-up prompts, the map's location updates and nearby-driver markers. Each test first runs
 * setUp, which gets the Backend and registers fake media for the sounds the screen plays. It then
 * calls home(), which signs in driver 1 and cancels any orders the server still lists for it.
 * Tests that create orders cancel them in finally blocks, so a failed assertion leaves no active
 * order behind.
 */
package com.bradetix.and.driverside.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.service.RemoteService;
import com.bradetix.and.driverside.util.TtsUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechSynthesizer;
import com.jude.utils.JUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The Robolectric application, used for system services, package info and the record of
     * started and stopped services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() {
        // Kept so that tests can create and cancel orders and set the promo directly on the
        // backend instead of going through the app.
        backend = Servers.backend();
        // ShadowMediaPlayer needs media info for every data source it is asked to play, so both
        // bundled voice clips are registered with a 500 ms duration before any screen uses them.
        for (int voice : new int[]{R.raw.onlinevoice, R.raw.offlinevoice})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + voice),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        // the new-order alert's ringtone needs a notification sound, which Robolectric lacks
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Driver 1 signs in, with none of its orders left under way, and reaches the home screen. */
    private HomeActivity home() throws Exception {
        // The intent that LoginActivity tried to start is reused, so HomeActivity gets the same
        // extras it would get after a real sign-in.
        Intent next = shadowOf(Servers.signIn("13800000001")).getNextStartedActivity();
        // Every order the server still lists as under way for this driver is cancelled, so the
        // home screen never opens on an order left by an earlier test.
        for (JsonElement o : Servers.api(Servers.token(), "order/is-have-order").getAsJsonArray("return_body"))
            backend.cancelOrder(o.getAsJsonObject().get("orderId").getAsLong());
        return Robolectric.buildActivity(HomeActivity.class, next).setup().get();
    }

    private Intent goOnline(HomeActivity home) throws Exception {
        // Clicks the online toggle and waits until the timer fragment hides tv_online. It then
        // returns the service intent recorded by that point, so callers can check RemoteService or
        // hand the intent to Servers.orderChannel.
        home.findViewById(R.id.al_toggl_bt).performClick();
        Servers.waitFor(() -> home.timerFragment.tv_online.getVisibility() == View.GONE);
        return shadowOf(app).getNextStartedService();
    }

    private long newOrder() {
        // Creates a type-1 order from the first point to the second straight on the backend; the
        // alert tests rely on this order being offered to driver 1.
        return backend.createOrder(1, "13900000013", 39.91, 116.40, "王府井", 39.95, 116.35, "中关村");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void theDashboardShowsTheServersFigures() throws Exception {
        HomeActivity home = home();
        // The figures arrive over the network, so the test waits until every field has its final
        // shape: the order count ends with its unit, today's income has a decimal point, the
        // balance has the currency sign and the name is not empty. Only then are they compared
        // with the server's own answers.
        Servers.waitFor(() -> text(home.integralText).endsWith("单") && text(home.TodayText).contains(".")
                && text(home.balanceText).startsWith("￥") && home.Name_Text.getText().length() > 0);
        JsonObject info = Servers.api(Servers.token(), "user/get-information").getAsJsonObject("return_body");
        JsonObject income = Servers.api(Servers.token(), "user/income-detail").getAsJsonObject("return_body");
        assertEquals(info.get("name").getAsString(), text(home.Name_Text));
        // Money is shown with two decimals, so a balance of 12.5 from the server must read as
        // ￥12.50.
        assertEquals(String.format("￥%.2f", info.get("balance").getAsDouble()), text(home.balanceText));
        assertEquals(String.format("%.2f", income.get("y").getAsDouble()), text(home.YesterdayText));
        assertEquals(String.format("%.2f", income.get("t").getAsDouble()), text(home.TodayText));
        // The order total is the server's string with the unit appended, so 17 becomes 17单.
        assertEquals(Servers.api(Servers.token(), "user/get-total-orders-number").get("return_body").getAsString() + "单",
                text(home.integralText));
        assertNotNull(home.MeImage.getDrawable());
    }

    @Test
    public void goingOnlineStartsTheOrderChannelAndTheWaveAndOfflineStopsThem() throws Exception {
        HomeActivity home = home();
        View wave = home.findViewById(R.id.wave_view);
        // The service started by going online must be RemoteService.
        assertEquals(RemoteService.class.getName(), goOnline(home).getComponent().getClassName());
        // Clearing the invalidated flag and then running one second of main-looper time shows that
        // the wave view keeps redrawing by itself while the driver is online.
        shadowOf(wave).clearWasInvalidated();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(wave).wasInvalidated());

        while (shadowOf(app).getNextStoppedService() != null) ;
        home.findViewById(R.id.al_toggl_bt).performClick();
        Servers.waitFor(() -> home.timerFragment.tv_online.getVisibility() == View.VISIBLE);
        assertEquals(RemoteService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        shadowOf(wave).clearWasInvalidated();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Once the driver is offline, a second of looper time must pass without the wave
        // redrawing.
        assertFalse(shadowOf(wave).wasInvalidated());
    }

    @Test
    public void goingOnlineNeedsTheServersConsent() throws Exception {
        HomeActivity home = home();
        // Saving a different userId makes the stored id disagree with the signed-in account. Going
        // online must then fail with the asserted toast, keep tv_online visible and start no
        // service.
        JUtils.getSharedPreference().edit().putString("userId", "2").commit();
        home.findViewById(R.id.al_toggl_bt).performClick();
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.timerFragment.tv_online.getVisibility());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void goingOfflineIsRefusedWhileAnOrderIsActive() throws Exception {
        HomeActivity home = home();
        goOnline(home);
        long id = newOrder();
        try {
            // Driver 1 grabs the order through the API and not through the app, so the app can
            // learn of the active order only from the server when asked to go offline.
            Servers.api(Servers.token(), "order/scramble-order", "orderId", "" + id);
            home.findViewById(R.id.al_toggl_bt).performClick();
            Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("有进行中订单,不能下线!", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, home.timerFragment.tv_online.getVisibility());
        } finally {
            backend.cancelOrder(id);
        }
    }

    @Test
    public void aNewOrderAlertsTheDriverWhoGrabsIt() throws Exception {
        HomeActivity home = home();
        // orderChannel gets the RemoteService intent and driver id 1. The controller is destroyed
        // in finally so the service does not outlive the test.
        ServiceController<RemoteService> channel = Servers.orderChannel(goOnline(home), 1);
        // Creating the TTS helper first and counting what the synthesizer has already spoken lets
        // the later check look only at texts spoken after the order arrives.
        TtsUtil.getInstance();
        int spoken = SpeechSynthesizer.getSynthesizer().getSpokenTexts().size();
        // the driver's position, as the home screen reports it
        Servers.api(Servers.token(), "fun/search-around-driver", "lat", "39.909", "lng", "116.398", "driverType", "1");
        long id = newOrder();
        try {
            Servers.waitFor(() -> home.bottomDialog.isShowing());
            // Both distances in this line follow from the position reported above and the order's
            // coordinates, so changing either of them changes the expected text.
            assertEquals("新订单，距您0.2公里，全程约6.16公里", text(home.mileage_TextView));
            assertEquals("王府井", text(home.origin_TextView));
            assertEquals("中关村", text(home.end_TextView));
            // The alert must vibrate with this exact on-off pattern in milliseconds.
            assertArrayEquals(new long[]{100, 400, 100, 400}, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
            Servers.waitFor(() -> SpeechSynthesizer.getSynthesizer().getSpokenTexts().size() > spoken);
            // The voice announcement must repeat the mileage line shown in the dialog, word for
            // word.
            assertTrue(SpeechSynthesizer.getSynthesizer().getSpokenTexts().subList(spoken, SpeechSynthesizer.getSynthesizer().getSpokenTexts().size())
                    .contains(text(home.mileage_TextView)));

            // Grabbing shows the success toast, then an order card whose number_TextView holds DD
            // followed by the id, for example DD42 for order 42; the home frame is shown and the
            // alert dialog closes.
            home.rob_TextView.performClick();
            Servers.waitFor(() -> "抢单成功".equals(ShadowToast.getTextOfLatestToast()));
            Servers.waitFor(() -> home.findViewById(R.id.number_TextView) != null);
            assertEquals("DD" + id, text(home.findViewById(R.id.number_TextView)));
            assertEquals(View.VISIBLE, home.HomeFrameLayout.getVisibility());
            assertFalse(home.bottomDialog.isShowing());
        } finally {
            channel.destroy();
            backend.cancelOrder(id);
        }
    }

    @Test
    public void anOrderAnotherDriverGrabbedFirstIsRefused() throws Exception {
        HomeActivity home = home();
        ServiceController<RemoteService> channel = Servers.orderChannel(goOnline(home), 1);
        long id = newOrder();
        try {
            Servers.waitFor(() -> home.bottomDialog.isShowing());
            // Driver 3 signs in through the API and grabs the order first, so driver 1's tap must
            // be refused with the asserted toast and the dialog must close.
            String other = Servers.api("", "main/driver-login", "phoneNum", "13800000003", "password", "123456")
                    .getAsJsonObject("return_body").get("access_token").getAsString();
            Servers.api(other, "order/scramble-order", "orderId", "" + id);
            home.rob_TextView.performClick();
            Servers.waitFor(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(home.bottomDialog.isShowing());
        } finally {
            channel.destroy();
            backend.cancelOrder(id);
        }
    }

    @Test
    public void losingTheNetworkShowsTheRetryDialog() throws Exception {
        HomeActivity home = home();
        // The shadow ConnectivityManager reports disconnected Wi-Fi as the active network, and the
        // connectivity broadcast is then sent by hand so the activity's receiver runs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast; the latest dialog must then be the retry
        // dialog, and it must not be cancelable.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前网络不可用联网后重试", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void theHomeRefreshBroadcastShowsTheOrderList() throws Exception {
        HomeActivity home = home();
        // The order list is visible at first; the broadcast must swap it for the home frame.
        Servers.waitFor(() -> home.DingDanFrameLayout.getVisibility() == View.VISIBLE);
        // The broadcast carries this action and a getCouponId extra; the value itself is not
        // checked.
        app.sendBroadcast(new Intent("com.nangch.broadcasereceiver.MYRECEIVER").putExtra("getCouponId", "1"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.HomeFrameLayout.getVisibility());
        assertEquals(View.GONE, home.DingDanFrameLayout.getVisibility());
    }

    @Test
    public void startUpPromptsForGpsANewerVersionAndThePromo() throws Exception {
        // Three start-up prompts are staged at once: GPS is turned off, the installed versionCode
        // is set to 0 so any server version counts as newer, and activity 1 gets a promo image in
        // the object store.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        backend.setActivity("1", backend.ossEndpoint() + "/app-bucket/promo.png");
        try {
            home();
            // Waits for both the update dialog and the promo dialog, then checks that the update
            // dialog cannot be dismissed and that the GPS dialog's positive button opens location
            // settings.
            Servers.waitFor(() -> dialog("版本更新") != null && promo() != null);
            assertFalse(shadowOf(dialog("版本更新")).isCancelable());
            AlertDialog gps = dialog("温馨提示");
            assertEquals("请打开GPS后再次进入", shadowOf(gps).getMessage().toString());
            gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            Intent started;
            while ((started = shadowOf(app).getNextStartedActivity()) != null && !Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(started.getAction())) ;
            assertNotNull(started);
        } finally {
            // Clearing the promo keeps it from showing up in other tests.
            backend.setActivity("1", null);
        }
    }

    /**
     * Returns the first showing AlertDialog whose title equals the given text, or null.
     * Concatenating with an empty string turns a null title into the text null instead of
     * throwing.
     */
    private static AlertDialog dialog(String title) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing() && title.equals("" + shadowOf((AlertDialog) d).getTitle())) return (AlertDialog) d;
        return null;
    }

    /**
     * The promo dialog has no title to match, so it is recognised by its tupian_Image view.
     */
    private static Dialog promo() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.tupian_Image) != null) return d;
        return null;
    }

    @Test
    public void closingHomeStopsItsMapsLocationUpdates() throws Exception {
        ActivityController<HomeActivity> home = Servers.home("13800000001", false);
        // mLocationClient is private, so reflection reaches the map fragment's client to register
        // an extra listener that records every fix.
        Field client = DriveMapFragment.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        List<BDLocation> fixes = new ArrayList<>();
        ((LocationClient) client.get(home.get().mapViewFragment)).registerLocationListener(fixes::add);
        // After pause, stop and destroy, six seconds of main-looper time must bring no fix at all.
        home.pause().stop().destroy();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(fixes.isEmpty());
    }

    @Test
    public void nearbyDriversAppearOnTheMap() throws Exception {
        // A GPS fix is handed to the LocationManager before home starts, so the map has a position
        // to search around.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.909);
        fix.setLongitude(116.398);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        String other = Servers.api("", "main/driver-login", "phoneNum", "13800000003", "password", "123456")
                .getAsJsonObject("return_body").get("access_token").getAsString();
        // Driver 3 goes on duty and reports a position close to the simulated fix, so a search by
        // driver 1 should find it.
        Servers.api(other, "main/driver-job", "uid", "3");
        Servers.api(other, "fun/search-around-driver", "lat", "39.915", "lng", "116.404", "driverType", "1");
        String name = Servers.api(other, "user/get-information").getAsJsonObject("return_body").get("name").getAsString();
        HomeActivity home = home();
        BaiduMap map = ((MapView) home.findViewById(R.id.mapView)).getMap();
        // the map stand-in keeps its markers in a package-private list
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        // Six seconds of looper time let the timed nearby-driver query run; the wait then looks
        // for a marker titled with driver 3's name.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Servers.waitFor(() -> {
            for (Object o : (List<?>) overlays.get(map)) if (name.equals(((Marker) o).getTitle())) return true;
            return false;
        });
        // DZText must also be filled once the location is known.
        assertTrue(home.DZText.getText().length() > 0);
    }

    @Test
    public void myOrdersCountAsUnfinishedOnlyWhileOneIsListed() throws Exception {
        HomeActivity home = home();
        long id = newOrder();
        Servers.api(Servers.token(), "order/scramble-order", "orderId", "" + id);
        // Home_FrameLayout reloads the home order list. The card with number_TextView is there
        // only while the grabbed order is listed, and hasIncompletedOrder must follow it both
        // ways.
        home.Home_FrameLayout();
        Servers.waitFor(() -> home.findViewById(R.id.number_TextView) != null);
        assertTrue(home.homeDaijiaFragment.hasIncompletedOrder());
        backend.cancelOrder(id);
        home.Home_FrameLayout();
        Servers.waitFor(() -> home.findViewById(R.id.number_TextView) == null);
        assertFalse(home.homeDaijiaFragment.hasIncompletedOrder());
    }
}
