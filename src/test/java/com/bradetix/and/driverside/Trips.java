package com.bradetix.and.driverside;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.bradetix.and.driverside.activity.PaymentActivity;
import com.bradetix.and.driverside.data.bean.OrderListRes;
import com.bradetix.and.driverside.data.bean.RobBean;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Consumer;

import rx.Subscriber;

import static org.robolectric.Shadows.shadowOf;

/** Trip orders of the signed-in driver, moved on through the app's own calls and screens. */
public final class Trips {
    /** Sets the device's GPS fix (the Baidu location and trace stand-ins read it). */
    public static void locate(double lat, double lng) {
        // Accuracy and the current time are set so the fix looks fresh. A Location built without a
        // time reports 0.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(l);
    }

    /** A passenger's new order (type 1 代驾, 2 专车) grabbed through scramble-order; returns its id. */
    public static String grab(int type) throws Exception {
        // The backend returns a numeric id. It is made a string because the app's requests take
        // string ids.
        String id = "" + Servers.backend().createOrder(type, "13912345678", 39.909, 116.398, "天安门",
                39.915, 116.404, "王府井");
        // Grabbing uses the app's own request. Any reply but SUCCESS fails the test with the
        // server's message.
        RobBean r = reply(s -> UserNetWorks.getHomeRob(id, s));
        if (!"SUCCESS".equals(r.getReturn_code())) throw new AssertionError(r.getReturn_msg());
        return id;
    }

    /** Moves a grabbed order on to app status 2, 3 or 4 through the panels' own requests. */
    public static void to(String id, int status) throws Exception {
        // No status is skipped: every step from 2 up to the target is sent in order. For example,
        // to(id, 4) sends three requests (2, then 3, then 4), and a target below 2 sends none.
        for (int s = 2; s <= status; s++) {
            // A copy of s, because the lambda needs an effectively final value.
            final int n = s;
            SmsResponce r = reply(c -> {
                if (n == 2) UserNetWorks.getMainOrder(id, c);
                else if (n == 3) UserNetWorks.getMainQWOrder(id, c);
                else UserNetWorks.getHomeSetout(id, c);
            });
            if (!"SUCCESS".equals(r.getReturn_code())) throw new AssertionError(r.getReturn_msg());
        }
    }

    /** The order as order/is-have-order lists it (HomeDaijiaFragment's rows), or null when it is not active. */
    public static SelectBean.ReturnBodyBean bean(String id) throws Exception {
        // This lists every active order of the signed-in driver, and the one with this id is
        // picked out.
        SelectBean r = reply(s -> UserNetWorks.getHomeSelect("", s));
        if (r.getReturn_body() != null)
            for (SelectBean.ReturnBodyBean b : r.getReturn_body()) if (id.equals(b.getOrderId())) return b;
        return null;
    }

    /** The server's record of the order, from order/driver-order-list. */
    public static OrderListRes.ReturnBodyBean record(String id) throws Exception {
        OrderListRes r = reply(s -> UserNetWorks.getOrderList("1", "10000", "1", "0", "", s));
        for (OrderListRes.ReturnBodyBean b : r.getReturn_body()) if (id.equals(b.getOrderId())) return b;
        // A missing order fails the test here, whereas bean() returns null.
        throw new AssertionError("no order " + id);
    }

    /** Opens the trip screen on the order, the way HomeDaijiaFragment.toMainAc does. */
    public static ActivityController<MainActivity> open(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // bean(id) is null once the order is no longer active, so open() only suits active orders.
        intent.putExtra("dataBean", bean(id));
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Settles a running order from the meter panel (settle, confirm); returns the PaymentActivity intent. */
    public static Intent settle(MainActivity a) throws Exception {
        a.findViewById(R.id.Payment_Button).performClick();
        // Settling asks for confirmation first. Only the positive button goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Servers.waitFor(a::isFinishing);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Any next screen other than PaymentActivity fails, with the intent in the message.
        if (!PaymentActivity.class.getName().equals(next.getComponent().getClassName())) throw new AssertionError(next);
        return next;
    }

    /** A new 代驾 order taken to settlement through the trip screen; returns the PaymentActivity intent. */
    public static Intent settled() throws Exception {
        String id = grab(1);
        // The order must reach status 4 before the meter panel's settle button is used.
        to(id, 4);
        return settle(open(id).get());
    }

    /** Runs one of the app's requests and returns its reply. */
    @SuppressWarnings("unchecked")
    public static <T> T reply(Consumer<Subscriber<T>> call) throws Exception {
        // A one-slot array lets the anonymous subscriber hand its outcome back. The wait ends at
        // the first value or error stored.
        Object[] r = new Object[1];
        call.accept(new Subscriber<T>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                r[0] = e;
            }

            public void onNext(T t) {
                r[0] = t;
            }
        });
        Servers.waitFor(() -> r[0] != null);
        // An error reply becomes a test failure with the cause attached.
        if (r[0] instanceof Throwable) throw new AssertionError((Throwable) r[0]);
        return (T) r[0];
    }
}
