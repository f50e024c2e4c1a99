/*
 * Robolectric tests for the driver's order list. pick opens the filter popup, calls its menu
 * listener for one item, waits in loaded and returns the order count parsed from the count label.
 * loaded waits until the fragment in tab_container has replaced the given old one and shows either
 * rows or the network-error view, then pauses briefly. The activity field is set at the start of
 * each test and shared by these helpers. The tests cover month filters and income, row taps
 * opening payment or replay, a cancelled order's row, and paging with a retry and a resume.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.Trips;
import com.bradetix.and.driverside.data.bean.CodeBean;
import com.bradetix.and.driverside.data.bean.OrderListRes;
import com.bradetix.and.driverside.data.net.UserNetWorks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    private MyOrderActivity activity;

    private int pick(int item) throws Exception {
        // The current fragment is recorded before the click so loaded waits for its replacement
        // and does not accept the old content.
        Fragment old = activity.getSupportFragmentManager().findFragmentById(R.id.tab_container);
        activity.findViewById(R.id.iv_msg).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the chosen menu item instead of clicking
        // through the menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        loaded(old);
        // Removes every non-digit so only the count is left, whatever text surrounds it on the
        // label.
        return Integer.parseInt(((TextView) activity.findViewById(R.id.dingdan_Text)).getText().toString().replaceAll("\\D", ""));
    }

    private void loaded(Fragment old) throws Exception {
        Servers.waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.tab_container);
            // A fragment identical to old counts as not yet loaded; with old null, any fragment
            // that has a view qualifies.
            View v = f == old ? null : f.getView();
            return v != null && (((RecyclerView) v.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0
                    || v.findViewById(R.id.ll_network_error).getVisibility() == View.VISIBLE);
        });
        // The short sleep and a wait that is true at once give responses arriving after the first
        // rows a chance to be applied before assertions.
        Thread.sleep(300);
        Servers.waitFor(() -> true);
    }

    private float income() {
        // The income label is parsed as a float once its unit is removed.
        return Float.parseFloat(((TextView) activity.findViewById(R.id.jiner_Text)).getText().toString().replace("元", ""));
    }

    @Test
    public void filtersListTheOrdersAndTapsOpenPaymentOrReplay() throws Exception {
        Servers.signIn("13800000001");
        activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        loaded(null);
        int before = pick(R.id.reflect_item);
        float income = income();
        String unpaid = Servers.settledOrder("E1未付"), paid = Servers.settledOrder("E1已付");
        // One of the two new orders is marked paid through the API; the other stays unpaid.
        assertEquals("SUCCESS", Servers.<CodeBean>call(s -> UserNetWorks.getOKDriver(paid, s)).getReturn_code());

        for (int month : new int[]{R.id.reflect_item, R.id.recommend_item}) {
            // Both filters must include the two new orders, so the count rises by 2 and the income
            // by 59.2.
            assertEquals(before + 2, pick(month));
            assertEquals(income + 59.2f, income(), 0.01f);
            assertNotNull(Servers.row(activity.getWindow().getDecorView(), "E1已付"));
        }
        // The unpaid row opens payment and the paid row opens replay, each with its own order in
        // the dataBean extra.
        Servers.row(activity.getWindow().getDecorView(), "E1未付").performClick();
        Intent payment = Servers.started(activity, DingDanPaymentActivity.class);
        assertEquals(unpaid, ((OrderListRes.ReturnBodyBean) payment.getSerializableExtra("dataBean")).getOrderId());
        Servers.row(activity.getWindow().getDecorView(), "E1已付").performClick();
        Intent replay = Servers.started(activity, MapViewActivity.class);
        assertEquals(paid, ((OrderListRes.ReturnBodyBean) replay.getSerializableExtra("dataBean")).getOrderId());

        for (int past : new int[]{R.id.account_item, R.id.modify_item}) {
            // The past-period filters must show no orders and no row for the paid order.
            assertEquals(0, pick(past));
            assertNull(Servers.row(activity.getWindow().getDecorView(), "E1已付"));
        }
    }

    @Test
    public void aCancelledOrderLosesTheInProgressLook() throws Exception {
        // A new driver means only orders grabbed in this test appear in the list.
        Servers.signIn(Servers.backend().addDriver(1));
        String id = Trips.grab(1);
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup();
        activity = c.get();
        View decor = activity.getWindow().getDecorView();
        Servers.waitFor(() -> Servers.row(decor, "正在进行") != null);
        Thread.sleep(1000); // onResume's own page-1 request answers before the passenger cancels
        Servers.waitFor(() -> true);
        Servers.backend().cancelOrder(Long.parseLong(id));
        // After pause and resume, the same row is expected to show as cancelled with a white
        // background.
        c.pause().resume();
        Servers.waitFor(() -> Servers.row(decor, "订单已取消") != null);
        assertEquals(Color.WHITE, ((ColorDrawable) Servers.row(decor, "订单已取消").getBackground()).getColor());
    }

    @Test
    public void anEmptyNextPageIsAskedAgainOnRetryAndComingBackShowsTheFirstOnce() throws Exception {
        Servers.signIn(Servers.backend().addDriver(1));
        // Ten grabbed orders, then scrolling far past the end, bring up the row with the no-more
        // text.
        for (int i = 0; i < 10; i++) Trips.grab(1);
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class).setup();
        activity = c.get();
        loaded(null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter<?> rows = list.getAdapter();
        list.scrollBy(0, 100000);
        Servers.waitFor(() -> Servers.row(list, "没有更多") != null);
        // One more order is grabbed before tapping that row; the retry then puts it at position
        // 10, with the same view type as the first order.
        Trips.grab(1);
        Servers.row(list, "没有更多").performClick();
        Servers.waitFor(() -> rows.getItemCount() > 10 && rows.getItemViewType(10) == rows.getItemViewType(0));

        c.pause().resume(); // back from an order's screen: page 1 again, in place of the list
        // The wait ends when position 10 is no longer an order row or the list holds more than 12
        // items; 11 means ten order rows plus one row of another type.
        Servers.waitFor(() -> rows.getItemViewType(10) != rows.getItemViewType(0) || rows.getItemCount() > 12);
        assertEquals(11, rows.getItemCount());
    }
}
