/*
 * Robolectric tests for the trip screen, which carries an order from answering through pickup,
 * waiting, driving and settlement against the test backend by way of the Trips and Servers
 * helpers. Before each test the device is placed at 39.909, 116.398 and driver 13800000001 is
 * signed in; the express-trip tests sign in 13800000002 instead. Each test grabs an order, moves
 * it to a status with Trips.to, opens the screen, and drives its panels with clicks, simulated
 * fixes and main-looper time. The checks read both the UI and the server's copy of the order, and
 * some read private fields by reflection. The last tests cover teardown: no location callbacks,
 * crashes or panel threads may remain after the screen closes.
 */
package com.bradetix.and.driverside.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.Trips;
import com.bradetix.and.driverside.activity.InDriveMapFragment;
import com.bradetix.and.driverside.activity.ObtainAddressActivty;
import com.bradetix.and.driverside.activity.ZhuanChePaymentActivity;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.view.fragment.ClickSetoutFragmen;
import com.bradetix.and.driverside.view.fragment.WaitforFragment;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        Trips.locate(39.909, 116.398);
        Servers.signIn("13800000001");
    }

    /**
     * Advances the main looper's clock by the given number of seconds, running every delayed task
     * that falls due, then calls Servers.waitFor with a condition that holds at once.
     */
    private static void tick(int seconds) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Servers.waitFor(() -> true);
    }

    /** A started trip on the meter panel, driven north 4-6 km while the trace gathers. */
    private static MainActivity driven() throws Exception {
        String id = Trips.grab(1);
        Trips.to(id, 4);
        MainActivity a = Trips.open(id).get();
        // Each step is 0.02° of latitude, about 2.2 km, so 39.93 to 39.97 is about 4.4 km of
        // travel. Five seconds of looper time at each step lets the trace record the point.
        for (double lat : new double[]{39.93, 39.95, 39.97}) {
            Trips.locate(lat, 116.398);
            tick(5);
        }
        // A final three seconds lets the last fix be handled before the test reads the panel.
        tick(3);
        return a;
    }

    @Test
    public void showsTheOrderAndTheTravelledRoute() throws Exception {
        MainActivity a = driven();
        assertEquals("天安门", ((TextView) a.findViewById(R.id.start_TextView)).getText().toString());
        assertEquals("王府井", ((TextView) a.findViewById(R.id.end_TextView)).getText().toString());
        // The order number is shown as the id with a "DD" prefix.
        assertEquals("DD" + a.orderId, ((TextView) a.findViewById(R.id.BH_Text)).getText().toString());
        // BaiduMap keeps its overlays in a private field; exactly one Polyline means the travelled
        // route is drawn as a single line.
        Field f = BaiduMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        long lines = ((List<?>) f.get(a.mapViewFragment.baiduMap)).stream().filter(o -> o instanceof Polyline).count();
        assertEquals(1, lines);
    }

    @Test
    public void closingTheTripScreenStopsItsMapsLocationUpdates() throws Exception {
        ActivityController<MainActivity> trip = Trips.open(Trips.grab(1));
        // An extra listener is attached to the fragment's private location client. After destroy,
        // six seconds of looper time must deliver no fix to it.
        Field client = InDriveMapFragment.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        List<BDLocation> fixes = new ArrayList<>();
        ((LocationClient) client.get(trip.get().mapViewFragment)).registerLocationListener(fixes::add);
        trip.pause().stop().destroy();
        tick(6);
        assertTrue(fixes.isEmpty());
    }

    @Test
    public void answeringMovesTheOrderToPickup() throws Exception {
        String id = Trips.grab(1);
        MainActivity a = Trips.open(id).get();
        a.findViewById(R.id.answer_Button).performClick();
        Servers.waitFor(() -> !a.orderFragment.isHidden());
        // Answering moves the server status to "2" and shows the order panel.
        assertEquals("2", Trips.bean(id).getOrderStatus());
    }

    @Test
    public void slidingOnArrivalShowsTheDeparturePanel() throws Exception {
        String id = Trips.grab(1);
        Trips.to(id, 2);
        MainActivity a = Trips.open(id).get();
        // From status 2 the slider confirms arrival, which moves the order to "3" and shows the
        // departure panel.
        a.findViewById(R.id.sliderControlView).performClick();
        Servers.waitFor(() -> !a.setoutFragmen.isHidden());
        assertEquals("3", Trips.bean(id).getOrderStatus());
    }

    @Test
    public void departingSpeaksAndShowsTheMeter() throws Exception {
        String id = Trips.grab(1);
        Trips.to(id, 3);
        MainActivity a = Trips.open(id).get();
        // The continue button lives in the departure panel's own view, so it is looked up through
        // setoutFragmen.
        a.setoutFragmen.getView().findViewById(R.id.bt_continueDrive).performClick();
        Servers.waitFor(() -> !a.clickSetoutFragmen.isHidden());
        // Only the last spoken text is checked; it must be the departure prompt.
        List<String> spoken = SpeechSynthesizer.getSynthesizer().getSpokenTexts();
        assertEquals("已出发请提醒乘客系好安全带", spoken.get(spoken.size() - 1));
        // StartOffTime is stored as a number in a string; any positive value means the departure
        // was recorded.
        assertTrue(Long.parseLong(Trips.record(id).getStartOffTime()) > 0);
    }

    @Test
    public void waitingAtThePickupKeepsTheWaitingPanelWhileTheServerRefusesTheDeparture() throws Exception {
        String id = Trips.grab(1);
        Trips.to(id, 3);
        MainActivity a = Trips.open(id).get();
        a.findViewById(R.id.ClickWait_Button).performClick();
        Servers.waitFor(() -> !a.waitforFragment.isHidden());
        // Starting to wait sets isWait to "1" on the server.
        assertEquals("1", Trips.bean(id).getIsWait());
        // One looper second, half a real second, and an idle pass give the screen's periodic work
        // and the server's refusal time to arrive. After that, the waiting panel must still be
        // showing and isWait must still be "1".
        tick(1);
        Thread.sleep(500);
        tick(0);
        assertFalse(a.waitforFragment.isHidden());
        assertEquals("1", Trips.bean(id).getIsWait());
    }

    @Test
    public void waitingTimerCountsAndContinueEndsTheWait() throws Exception {
        String id = Trips.grab(1);
        Trips.to(id, 4);
        // The wait is started on the server before the screen opens, and the 1.1 s sleep lets more
        // than a second of it pass. The screen therefore opens on the waiting panel with a running
        // count.
        Trips.<SmsResponce>reply(s -> UserNetWorks.getStartWait(id, s));
        Thread.sleep(1100);
        MainActivity a = Trips.open(id).get();
        WaitforFragment w = a.waitforFragment;
        Servers.waitFor(() -> w.waitSeconds >= 1);
        while (w.waitSeconds < 599) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("0", w.waitingCost.getText().toString());
        tick(1);
        assertEquals("00:10:00", w.jishi.getText().toString());
        assertEquals("1", w.waitingCost.getText().toString());
        // Continuing ends the wait: the meter panel is shown and isWait goes back to "0".
        a.findViewById(R.id.ClickStart_Button).performClick();
        Servers.waitFor(() -> !a.clickSetoutFragmen.isHidden());
        assertEquals("0", Trips.bean(id).getIsWait());
    }

    @Test
    public void meterShowsTimeDistanceAndFare() throws Exception {
        MainActivity a = driven();
        ClickSetoutFragmen m = a.clickSetoutFragmen;
        // Driving time is formatted as HH:MM:SS.
        assertTrue(m.tvDrivingTimeAmount.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        TextView miles = a.findViewById(R.id.tv_miles_amount), fare = a.findViewById(R.id.tv_total_amount);
        double km = Double.parseDouble(miles.getText().toString());
        assertTrue(km > 4);
        // The fare must settle at 20 + 3 × (km − 3) within 0.011; for example, 4.5 km gives 20 + 3
        // × 1.5 = 24.5. The wait lets the fare catch up with the distance read just before.
        Servers.waitFor(() -> Math.abs(Double.parseDouble(fare.getText().toString()) - (20 + 3 * (km - 3))) < 0.011);
    }

    @Test
    public void changingTheDestinationUpdatesTheOrder() throws Exception {
        String id = Trips.grab(1);
        Trips.to(id, 2);
        MainActivity a = Trips.open(id).get();
        // iv_relocat asks ObtainAddressActivty for a new end point and waits for its result.
        a.findViewById(R.id.iv_relocat).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ObtainAddressActivty.class.getName(), pick.intent.getComponent().getClassName());
        PoiInfo poi = new PoiInfo();
        poi.name = "北京站";
        poi.location = new LatLng(39.903, 116.427);
        // The request is answered with result code 0 and a PoiInfo under
        // ObtainAddressActivty.RESPONCE. The screen must then update its label and the server's
        // order, and show a toast.
        shadowOf(a).receiveResult(pick.intent, 0, new Intent().putExtra(ObtainAddressActivty.RESPONCE, poi));
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("终点已修改", ShadowToast.getTextOfLatestToast());
        assertEquals("北京站", ((TextView) a.findViewById(R.id.end_TextView)).getText().toString());
        assertEquals("北京站", Trips.bean(id).getEndAddress());
    }

    /**
     * Opens the iv_msg popup, fires the customer-service item through the menu's click listener,
     * confirms the dialog, and idles the looper so the call step runs.
     */
    private static void callCustomerService(MainActivity a) {
        a.findViewById(R.id.iv_msg).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.kefu));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callsThePassengerAndCustomerService() throws Exception {
        String id = Trips.grab(1);
        Trips.to(id, 2);
        MainActivity a = Trips.open(id).get();
        // each call asks for the call permission first (declined here); once it is granted the calls go out
        for (Runnable call : new Runnable[]{() -> Servers.tap(a.findViewById(R.id.phone_Image)), () -> callCustomerService(a)}) {
            call.run();
            ShadowActivity.IntentForResult ask = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.intent.getAction());
            // Declining produces no call intent; both permission requests are consumed before the
            // grant below.
            shadowOf(a).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        }
        // Once CALL_PHONE is granted, each tap starts ACTION_CALL directly: first the passenger's
        // number, then the service line exactly as its tel: string is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Servers.tap(a.findViewById(R.id.phone_Image));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());
        callCustomerService(a);
        call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel: 000-55501234", call.getDataString());
    }

    @Test
    public void settlingOpensThePaymentScreenWithTheFees() throws Exception {
        MainActivity a = driven();
        String id = a.orderId;
        // Trips.settle returns the intent that starts the payment screen.
        Intent pay = Trips.settle(a);
        assertEquals(id, pay.getStringExtra("orderId"));
        assertEquals("ture", pay.getStringExtra("JS"));
        // M is above 4000, matching the more-than-4 km the meter shows for this drive.
        assertTrue(Integer.parseInt(pay.getStringExtra("M")) > 4000);
        // The payment screen's total must equal the server record's total exactly, and the record
        // moves to status "5".
        assertEquals(Double.parseDouble(Trips.record(id).getTotalMoney()), Double.parseDouble(pay.getStringExtra("totalMoney")), 0);
        assertEquals("5", Trips.record(id).getOrderStatus());
    }

    @Test
    public void expressTripSettlesAndShowsTheAmount() throws Exception {
        Servers.signIn("13800000002");
        String id = Trips.grab(2);
        Trips.to(id, 3);
        MainActivity a = Trips.open(id).get();
        // On this order the wait button is hidden and ZhuanChe_Button settles instead.
        assertEquals(View.GONE, a.findViewById(R.id.ClickWait_Button).getVisibility());
        a.setoutFragmen.getView().findViewById(R.id.bt_continueDrive).performClick();
        Servers.waitFor(() -> !a.clickSetoutFragmen.isHidden());
        assertTrue(a.findViewById(R.id.ZhuanChe_Button).isShown());
        a.findViewById(R.id.ZhuanChe_Button).performClick();
        // Confirming the dialog settles the trip, finishes the screen and starts
        // ZhuanChePaymentActivity, which shows the server's total followed by "元".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Servers.waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        ZhuanChePaymentActivity z = Robolectric.buildActivity(ZhuanChePaymentActivity.class, next).setup().get();
        assertEquals(Trips.record(id).getTotalMoney() + "元", ((TextView) z.findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void theMeterCountsOnlyTheDistanceSinceDeparture() throws Exception {
        String id = Trips.grab(1);
        for (double lat : new double[]{39.93, 39.95, 39.97}) { // on the way to the pickup
            Trips.locate(lat, 116.398);
            tick(5);
        }
        // The 1.1 s sleep places the departure set by Trips.to after the fixes above. The meter
        // must then show 0 km, counting nothing from the pickup leg.
        Thread.sleep(1100);
        Trips.to(id, 4);
        MainActivity a = Trips.open(id).get();
        tick(3);
        assertEquals(0, Double.parseDouble(((TextView) a.findViewById(R.id.tv_miles_amount)).getText().toString()), 0);
    }

    @Test
    public void navigationAfterChangingTheDestinationGoesToTheNewEnd() throws Exception {
        // Installs the package that the Gould_Map choice in the navigation dialog launches, so
        // that choice has an app to start.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        String id = Trips.grab(1);
        Trips.to(id, 4);
        MainActivity a = Trips.open(id).get();
        Servers.tap(a.findViewById(R.id.iv_relocat));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        PoiInfo poi = new PoiInfo();
        poi.name = "北京站";
        poi.location = new LatLng(39.903, 116.427);
        shadowOf(a).receiveResult(pick.intent, 0, new Intent().putExtra(ObtainAddressActivty.RESPONCE, poi));
        a.findViewById(R.id.navigation_ImageView).performClick();
        // Earlier started intents are cleared, so the next one read is the route request.
        shadowOf(a).clearNextStartedActivities();
        ShadowDialog.getLatestDialog().findViewById(R.id.Gould_Map).performClick();
        Uri route = shadowOf(a).getNextStartedActivity().getData();
        // The route's destination is the new end shifted by −0.006 in latitude and −0.0065 in
        // longitude (39.903 → 39.897, 116.427 → 116.4205), within 0.0005.
        assertEquals(39.903 - 0.006, Double.parseDouble(route.getQueryParameter("dlat")), 0.0005);
        assertEquals(116.427 - 0.0065, Double.parseDouble(route.getQueryParameter("dlon")), 0.0005);
        assertEquals("北京站", route.getQueryParameter("dname"));
    }

    @Test
    public void leavingAnExpressTripWhileItsSettlementIsUnderWayIsNoCrash() throws Exception {
        Servers.signIn("13800000002");
        String id = Trips.grab(2);
        Trips.to(id, 4);
        ActivityController<MainActivity> trip = Trips.open(id);
        // Uncaught exceptions on the test thread are captured in crash[0]; the previous handler is
        // restored in finally.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            trip.get().findViewById(R.id.ZhuanChe_Button).performClick();
            synchronized (Servers.backend()) { // the backend answers once the screen is gone
                // Both steps happen inside the lock, so the destroy is sure to come before the
                // settlement reply.
                Servers.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
                trip.pause().stop().destroy();
            }
            // Once the server shows status "5", the sleep and a looper tick let the late reply be
            // handled before the test checks that nothing was caught.
            Servers.waitFor(() -> "5".equals(Trips.record(id).getOrderStatus()));
            Thread.sleep(500);
            tick(1);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
    }

    /**
     * Counts live threads named BackgroundThreadHandler_Fragment, which opening the trip screen
     * adds.
     */
    private static long panelThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("BackgroundThreadHandler_Fragment")).count();
    }

    @Test
    public void closingTheTripScreenEndsItsPanelsThreads() throws Exception {
        long before = panelThreads();
        ActivityController<MainActivity> trip = Trips.open(Trips.grab(1));
        assertTrue(panelThreads() > before);
        trip.pause().stop().destroy();
        // Comparing with the count taken before, not with zero, ignores any such threads that were
        // already running.
        Servers.waitFor(() -> panelThreads() == before);
    }
}
