/*
 * Tests the home screen's "my orders" list for an order given to the signed-in driver: the row's
 * fields, the tap that opens MainActivity, and the map chooser's navigation intents. setUp creates
 * an order in the backend, opens HomeActivity through Servers.home and runs
 * UserNetWorks.getHomeRob for the order. It then reloads the list until the order's row appears.
 * Every helper finds that row again by its number, because a reload replaces the views. tearDown
 * cancels the order in the backend.
 */
package com.bradetix.and.driverside.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.activity.HomeActivity;
import com.bradetix.and.driverside.data.bean.RobBean;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeDaijiaFragmentTest {
    private long orderId;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        orderId = Servers.backend().createOrder(1, "13900000015", 39.9087, 116.3975, "天安门", 39.9139, 116.4109, "王府井步行街");
        home = Servers.home("13800000001", true).get();
        this.<RobBean>call(s -> UserNetWorks.getHomeRob("" + orderId, s));
        showMyOrders();
    }

    @After
    public void tearDown() {
        Servers.backend().cancelOrder(orderId);
    }

    /**
     * Sends one UserNetWorks request and blocks until it completes or fails. Both outcomes end the
     * wait, so a failed request shows up only later as a missing row or a wrong intent. Values
     * passed to onNext are ignored.
     */
    private <T> void call(Consumer<Subscriber<T>> request) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        request.accept(new Subscriber<T>() {
            public void onCompleted() {
                done.set(true);
            }

            public void onError(Throwable e) {
                done.set(true);
            }

            public void onNext(T t) {
            }
        });
        Servers.waitFor(done::get);
    }

    /**
     * Empties the list before asking the activity to fill it again, so the wait passes only on a
     * row from the new load, not on one left over from before.
     */
    private void showMyOrders() throws Exception {
        ((ViewGroup) home.findViewById(R.id.Home_FrameLayout).findViewById(R.id.ll_lv)).removeAllViews();
        home.Home_FrameLayout();
        Servers.waitFor(() -> row() != null);
    }

    /**
     * Returns the child whose number_TextView reads DD followed by the order id, or null while
     * there is none. Order 1001 gives DD1001, matching the orderSn the backend builds.
     */
    private View row() {
        ViewGroup list = home.findViewById(R.id.Home_FrameLayout).findViewById(R.id.ll_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.number_TextView);
            if (number != null && number.getText().toString().equals("DD" + orderId)) return list.getChildAt(i);
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) row().findViewById(id)).getText().toString();
    }

    /**
     * Taps the row's navigation icon and requires the chooser dialog to be showing. It taps the
     * given app's button and returns the activity started by that tap, or null if none. Recorded
     * starts are cleared first, so an older intent cannot be returned.
     */
    private Intent navigate(int app) {
        row().findViewById(R.id.eavigation_Img).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        shadowOf(home).clearNextStartedActivities();
        chooser.findViewById(app).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void myOrderRowShowsTheOrderAndOpensTheTripScreen() {
        assertTrue(text(R.id.date_TextView).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("天安门", text(R.id.OriginHome_TextView));
        assertEquals("王府井步行街", text(R.id.EndHome_TextView));
        shadowOf(home).clearNextStartedActivities();
        row().performClick();
        Intent trip = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("" + orderId, ((SelectBean.ReturnBodyBean) trip.getSerializableExtra("dataBean")).getOrderId());
    }

    @Test
    public void theChooserNavigatesToThePickupThenToTheDestination() throws Exception {
        for (String app : new String[]{"com.autonavi.minimap", "com.baidu.BaiduMap"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(home.getPackageManager()).installPackage(info);
        }
        Uri amap = navigate(R.id.Gould_Map).getData();
        assertEquals("androidamap", amap.getScheme());
        // The pickup coordinates less 0.006 and 0.0065 must appear within 0.0005. For this order
        // that is dlat about 39.9027 and dlon about 116.3910.
        assertEquals(39.9087 - 0.006, Double.parseDouble(amap.getQueryParameter("dlat")), 0.0005);
        assertEquals(116.3975 - 0.0065, Double.parseDouble(amap.getQueryParameter("dlon")), 0.0005);
        assertEquals("天安门", amap.getQueryParameter("dname"));

        // After these two requests and a reload, the row must navigate to the destination. The
        // Baidu intent targets its package, and its URI carries the URL-encoded end address.
        this.<SmsResponce>call(s -> UserNetWorks.getMainOrder("" + orderId, s));
        this.<SmsResponce>call(s -> UserNetWorks.getMainQWOrder("" + orderId, s));
        showMyOrders();
        Intent baidu = navigate(R.id.BaiDu_Map);
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().contains("destination=" + Uri.encode("王府井步行街")));
    }
}
