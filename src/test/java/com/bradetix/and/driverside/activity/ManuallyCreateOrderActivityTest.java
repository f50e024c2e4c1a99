/*
 * Robolectric tests for creating an order by hand from the home screen. open starts HomeActivity
 * online, taps the right action-bar item and builds ManuallyCreateOrderActivity from the intent
 * that tap started. pickEnd answers the address picker with one place and waits for the fare
 * estimate to change. submitAndReturnHome waits for the create screen to finish, refreshes home,
 * finds the new order's row by its end text and stores the order bean that row opens in created.
 * tearDown resets the backend's fare increase rate and cancels created, so one test's changes do
 * not reach the next; the last two tests check the action offline and for the second test driver.
 */
package com.bradetix.and.driverside.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManuallyCreateOrderActivityTest {
    /**
     * The controller is kept, and not just the activity, so home can be paused and resumed after
     * submitting.
     */
    private ActivityController<HomeActivity> home;
    private ManuallyCreateOrderActivity create;
    /**
     * Set only by submitAndReturnHome; it stays null when a test fails earlier or creates nothing,
     * and tearDown then cancels nothing.
     */
    private SelectBean.ReturnBodyBean created;

    @After
    public void tearDown() {
        // Puts the rate back to 1 after the tests that raise it to 1.5, including when they fail
        // partway.
        Servers.backend().setFareIncreaseRate(1);
        if (created != null) Servers.backend().cancelOrder(Long.parseLong(created.getOrderId()));
    }

    private void open() throws Exception {
        home = Servers.home("13800000001", true);
        // Clearing first makes the next started activity the one this tap starts, not one left
        // over from opening home.
        shadowOf(home.get()).clearNextStartedActivities();
        home.get().findViewById(R.id.actionbar_tv_right).performClick();
        Intent start = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ManuallyCreateOrderActivity.class.getName(), start.getComponent().getClassName());
        // The intent home started is used to build the screen, so every extra home put in it
        // reaches the create screen.
        create = Robolectric.buildActivity(ManuallyCreateOrderActivity.class, start).setup().get();
        ((EditText) create.findViewById(R.id.et_phone_number)).setText("13900000018");
        // The estimate fills in asynchronously; waiting for its trailing unit gives the exact
        // starting-fare check below a settled value.
        Servers.waitFor(() -> estimate().endsWith("元"));
        assertEquals("20.0元", estimate()); // no end picked yet: the starting fare
    }

    private String estimate() {
        return ((TextView) create.findViewById(R.id.Estimate_Text)).getText().toString();
    }

    private void pickEnd() throws Exception {
        String place = "国贸大厦";
        create.findViewById(R.id.al_end_location).performClick();
        // The end-location tap starts the picker; that same intent builds the picker and later
        // routes its result back.
        Intent pick = shadowOf(create).getNextStartedActivity();
        ObtainAddressActivty obtain = Robolectric.buildActivity(ObtainAddressActivty.class, pick).setup().get();
        ListView list = obtain.findViewById(R.id.list_obtainaddress);
        Servers.waitFor(() -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((PoiInfo) list.getAdapter().getItem(i)).name.equals(place)) list.performItemClick(null, i, i);
        // Hands the picker's result code and intent to the create screen as the answer to its
        // request.
        shadowOf(create).receiveResult(pick, shadowOf(obtain).getResultCode(), shadowOf(obtain).getResultIntent());
        assertEquals(place, ((TextView) create.findViewById(R.id.tv_end_location)).getText().toString());
        // Once the end is picked, the estimate moves from the 20.0 starting fare to this
        // distance-based value.
        Servers.waitFor(() -> estimate().equals("26.76元"));
    }

    private void submitAndReturnHome() throws Exception {
        // The create screen finishing is taken as the sign that the submit went through, before
        // the toast and home are checked.
        Servers.waitFor(create::isFinishing);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.get().findViewById(R.id.Home_FrameLayout).getVisibility());
        // Home is paused and resumed, and the test then waits until the new order's row appears in
        // its list.
        home.pause().resume();
        Servers.waitFor(() -> myOrder() != null);
        shadowOf(home.get()).clearNextStartedActivities();
        myOrder().performClick();
        // The row's click starts an activity whose dataBean extra is the created order; keeping it
        // lets tearDown cancel it.
        created = (SelectBean.ReturnBodyBean) shadowOf(home.get()).getNextStartedActivity().getSerializableExtra("dataBean");
        assertEquals("13900000018", created.getUserPhone());
    }

    /**
     * Returns the first row in home's list whose end text is the picked place, or null if there is
     * none yet.
     */
    private View myOrder() {
        ViewGroup list = home.get().findViewById(R.id.Home_FrameLayout).findViewById(R.id.ll_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView end = list.getChildAt(i).findViewById(R.id.EndHome_TextView);
            if (end != null && end.getText().toString().equals("国贸大厦")) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aDaijiaOrderForAPickedTimeIsCreatedAfterTheFareIncreaseIsConfirmed() throws Exception {
        open();
        pickEnd();

        // Tomorrow at 09:30:00.000; seconds and milliseconds are zeroed so the epoch seconds
        // checked at the end match the picked minute exactly.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, 9);
        at.set(Calendar.MINUTE, 30);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        create.findViewById(R.id.tv_reservation_time).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) picker.findViewById(R.id.date_time_picker_date)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        ((TimePicker) picker.findViewById(R.id.date_time_picker_time)).setCurrentHour(9);
        ((TimePicker) picker.findViewById(R.id.date_time_picker_time)).setCurrentMinute(30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // %tF formats the date as yyyy-MM-dd, so the label reads that date followed by " 09:30".
        assertEquals(String.format("%tF 09:30", at), ((TextView) create.findViewById(R.id.tv_reservation_time)).getText().toString());

        // The rate is raised before submitting, so the submit is followed by a new dialog whose
        // message states the 1.5 rate.
        Servers.backend().setFareIncreaseRate(1.5);
        create.findViewById(R.id.reflect_Button).performClick();
        // The date picker stays the latest dialog until the submit shows a new one, so this waits
        // for the latest to change.
        Servers.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != picker);
        AlertDialog increase = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("临时调整价格1.5倍", shadowOf(increase).getMessage().toString());
        increase.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        submitAndReturnHome();
        // The departure time is compared in whole seconds, as a decimal string: the millisecond
        // time divided by 1000.
        assertEquals("" + at.getTimeInMillis() / 1000, created.getDepartureTime());
    }

    @Test
    public void aFareIncreaseClosedUnconfirmedIsNotSentWithTheNextOrder() throws Exception {
        open();
        pickEnd();
        // Remembers the latest dialog now, so the wait below ends only on a dialog shown after the
        // submit.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Servers.backend().setFareIncreaseRate(1.5);
        create.findViewById(R.id.reflect_Button).performClick();
        Servers.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // The negative button closes the increase without confirming it; the rate is then reset to
        // 1 before the second submit.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Servers.backend().setFareIncreaseRate(1);
        create.findViewById(R.id.reflect_Button).performClick();
        submitAndReturnHome();
        JsonObject sent = null;
        // Finds the created order in the server's list by id; if it is missing, sent stays null
        // and the next line throws.
        for (JsonElement o : Servers.api(Servers.token(), "order/is-have-order").getAsJsonArray("return_body"))
            if (o.getAsJsonObject().get("orderId").getAsString().equals(created.getOrderId())) sent = o.getAsJsonObject();
        // The stored rate must be 1.0, not the 1.5 that was shown and declined.
        assertEquals(1.0, sent.get("fareIncreaseRate").getAsDouble(), 0);
    }

    @Test
    public void aHiredDriverOrderIsPricedByItsPeriodAndCreated() throws Exception {
        open();
        pickEnd();
        // Switches to hired-driver pricing; the estimate changes to a period price, and the a-day
        // option then doubles it.
        create.findViewById(R.id.tv_pinche).performClick();
        Servers.waitFor(() -> estimate().equals("200.0元"));
        create.findViewById(R.id.rb_a_day).performClick();
        Servers.waitFor(() -> estimate().equals("400.0元"));
        create.findViewById(R.id.reflect_Button).performClick();
        submitAndReturnHome();
        // The created order carries the hiring-time value that goes with the a-day option.
        assertEquals("10", created.getHiringTime());
    }

    @Test
    public void offlineTheActionAsksToGoOnline() throws Exception {
        // Home is opened offline here, so the action must only toast and start no activity.
        HomeActivity offline = Servers.home("13800000001", false).get();
        shadowOf(offline).clearNextStartedActivities();
        offline.findViewById(R.id.actionbar_tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请点击上线", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void aType2DriverHasNoCreateAction() throws Exception {
        // With the second test driver, the create action is hidden entirely rather than refused.
        HomeActivity type2 = Servers.home("13800000002", false).get();
        assertEquals(View.GONE, type2.findViewById(R.id.actionbar_tv_right).getVisibility());
    }
}
