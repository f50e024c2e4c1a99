/*
 * Checks cancelling a trip from the trip screen. setUp signs in, grabs a 代驾 order, moves it to app
 * status 2, opens MainActivity on it and follows the message icon's popup item to CancelActivity.
 * One test picks the free-text reason and expects both screens to finish, with the order recorded
 * as status -1 and carrying that reason. The other cancels the order through the backend first and
 * expects the app's own cancel to be refused, with both screens left open.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.Trips;
import com.bradetix.and.driverside.data.bean.OrderListRes;
import com.bradetix.and.driverside.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CancelActivityTest {
    /**
     * Ids and screens are rebuilt by setUp for each test; trip stays referenced so the tests can
     * check whether it finishes along with the cancel screen.
     */
    private String id;
    private MainActivity trip;
    private CancelActivity cancel;

    @Before
    public void setUp() throws Exception {
        Servers.signIn("13800000001");
        id = Trips.grab(1);
        // With status 2 the loop in Trips.to runs once, sending only the getMainOrder request.
        Trips.to(id, 2);
        trip = Trips.open(id).get();
        trip.findViewById(R.id.iv_msg).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with the addfriend item, as a tap on that row
        // would; idling the main looper afterwards runs any posted work so the started activity is
        // recorded.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.addfriend));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(trip).getNextStartedActivity();
        assertEquals(id, next.getStringExtra("OrderId"));
        cancel = Robolectric.buildActivity(CancelActivity.class, next).setup().get();
    }

    @Test
    public void otherReasonCancelsAndClosesBothScreens() throws Exception {
        // The al_5 choice is the one that reveals the free-text reason field, which the next
        // assertion checks before typing into it.
        cancel.findViewById(R.id.al_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText reason = cancel.findViewById(R.id.et_reason);
        assertEquals(View.VISIBLE, reason.getVisibility());
        reason.setText("乘客联系不上");
        cancel.findViewById(R.id.bt_cancel_order).performClick();
        Servers.waitFor(cancel::isFinishing);
        assertTrue(trip.isFinishing());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        OrderListRes.ReturnBodyBean o = Trips.record(id);
        assertEquals("-1", o.getOrderStatus());
        assertEquals("乘客联系不上", o.getClosedRemark());
    }

    @Test
    public void refusedCancelKeepsTheScreens() throws Exception {
        // Cancelling the order on the backend first leaves the app's request nothing it may
        // cancel, so the screens must stay open.
        Servers.backend().cancelOrder(Long.parseLong(id));
        cancel.findViewById(R.id.bt_cancel_order).performClick();
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("订单无法取消", ShadowToast.getTextOfLatestToast());
        assertFalse(cancel.isFinishing());
        assertFalse(trip.isFinishing());
    }
}
