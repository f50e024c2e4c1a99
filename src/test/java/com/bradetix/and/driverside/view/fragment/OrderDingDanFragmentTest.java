/*
 * Tests tapping an open order in the order hall, the DingDan frame of HomeActivity. open() creates
 * an open order from 午门 to 天安门 and opens the home screen for a driver who is online or offline. It
 * then switches to the hall and waits for the order's row. The tests tap that row while online,
 * while offline, and after the backend has cancelled the order. tearDown cancels the order, which
 * for one already cancelled only rewrites its cancelled state.
 */
package com.bradetix.and.driverside.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.activity.HomeActivity;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OrderDingDanFragmentTest {
    private long orderId;
    private HomeActivity home;

    private void open(boolean online) throws Exception {
        orderId = Servers.backend().createOrder(1, "13900000014", 39.9135, 116.398, "午门", 39.9087, 116.3975, "天安门");
        home = Servers.home("13800000003", online).get();
        home.fragmendingdan();
        Servers.waitFor(() -> row(R.id.DingDan_FrameLayout, R.id.tv_order_state) != null);
    }

    /**
     * Hall rows show the order number in tv_order_state and my-orders rows show it in
     * number_TextView, so both the frame and the id are parameters. Returns null when no child
     * reads DD plus the id.
     */
    private View row(int frame, int numberId) {
        ViewGroup list = home.findViewById(frame).findViewById(R.id.ll_lv);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(numberId);
            if (number != null && number.getText().toString().equals("DD" + orderId)) return list.getChildAt(i);
        }
        return null;
    }

    @After
    public void tearDown() {
        Servers.backend().cancelOrder(orderId);
    }

    @Test
    public void grabbingTheOrderSpeaksAndShowsMyOrders() throws Exception {
        open(true);
        // offered over the seed's open order at 故宫 (0.81 km from the driver at 天安门): the nearest
        assertEquals("距离:0.5公里", ((TextView) row(R.id.DingDan_FrameLayout, R.id.tv_order_state).findViewById(R.id.jiage)).getText().toString());
        row(R.id.DingDan_FrameLayout, R.id.tv_order_state).performClick();
        // A successful grab is detected when the order gets a row in the Home frame's my-orders
        // list.
        Servers.waitFor(() -> row(R.id.Home_FrameLayout, R.id.number_TextView) != null);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        List<String> spoken = SpeechSynthesizer.getSynthesizer().getSpokenTexts();
        // Only the newest spoken text counts, so an older 抢单成功 cannot pass.
        assertEquals("抢单成功", spoken.get(spoken.size() - 1));
        assertEquals(View.VISIBLE, home.findViewById(R.id.Home_FrameLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.DingDan_FrameLayout).getVisibility());
    }

    @Test
    public void offlineTheTapAsksToClockIn() throws Exception {
        open(false);
        row(R.id.DingDan_FrameLayout, R.id.tv_order_state).performClick();
        assertEquals("请先点击上班", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.DingDan_FrameLayout).getVisibility());
    }

    @Test
    public void aTakenOrderShowsTheMessageAndReloads() throws Exception {
        open(true);
        // The cancelled order has status -1, so scramble-order fails its status-0 check with
        // 订单已被抢. search-around-order lists only status 0, so the reloaded hall leaves the order
        // out.
        Servers.backend().cancelOrder(orderId);
        row(R.id.DingDan_FrameLayout, R.id.tv_order_state).performClick();
        Servers.waitFor(() -> row(R.id.DingDan_FrameLayout, R.id.tv_order_state) == null);
        assertEquals("订单已被抢", ShadowToast.getTextOfLatestToast());
        assertNull(row(R.id.Home_FrameLayout, R.id.number_TextView));
    }
}
