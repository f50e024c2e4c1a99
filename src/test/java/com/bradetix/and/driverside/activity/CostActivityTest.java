/*
 * Checks collecting payment for a finished trip. setUp sets a GPS fix, signs in, raises the fare
 * rate, settles a new 代驾 order through the trip screen, taps pay on PaymentActivity and opens
 * CostActivity from the intent that follows. One test collects cash and expects the order paid in
 * cash at the amount shown. The other goes through the QR screen, marks the prepay id paid on the
 * backend and expects the order paid through WeChat.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.Trips;
import com.bradetix.and.driverside.data.bean.OrderListRes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CostActivityTest {
    private String id;
    private CostActivity cost;

    @Before
    public void setUp() throws Exception {
        // The fix is set before the trip is run, so the location readers used during the trip have
        // a position to report.
        Trips.locate(39.909, 116.398);
        Servers.signIn("13800000001");
        // The rate of 1.0375 gives a fare with a fraction (20.75); tearDown sets it back to 1 so
        // other tests see the usual fares.
        Servers.backend().setFareIncreaseRate(1.0375);
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class, Trips.settled()).setup().get();
        pay.findViewById(R.id.Pay_Button).performClick();
        Servers.waitFor(pay::isFinishing);
        Intent next = shadowOf(pay).getNextStartedActivity();
        // The order id is taken from the intent PaymentActivity starts, because the test does not
        // keep the id that Trips.settled grabbed.
        id = next.getStringExtra("orderId");
        cost = Robolectric.buildActivity(CostActivity.class, next).setup().get();
    }

    @After
    public void tearDown() {
        Servers.backend().setFareIncreaseRate(1);
    }

    @Test
    public void cashCollectionEndsTheOrderPaid() throws Exception {
        // The panel shows whole yuan, so the 20.75 fare appears as 21.
        assertEquals("订单费用:21元", ((TextView) cost.findViewById(R.id.cost_TextView)).getText().toString());
        cost.findViewById(R.id.cash_Button).performClick();
        Servers.waitFor(cost::isFinishing);
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
        OrderListRes.ReturnBodyBean o = Trips.record(id);
        assertEquals("1", o.getPayStatus());
        assertEquals("cash", o.getPayFrom());
        assertEquals(21.0, Double.parseDouble(o.getRealTotalMoney()), 0); // what was shown and collected, not the fare 20.75
    }

    @Test
    public void qrCollectionClosesOnceThePassengerHasPaid() throws Exception {
        cost.findViewById(R.id.weixin_Button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(cost).getNextStartedActivity();
        // The leibiao extra of "cost" marks the QR screen as opened from this collection screen.
        assertEquals("cost", next.getStringExtra("leibiao"));
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, next).setup().get();
        qr.findViewById(R.id.QR_Code_BC_Button).performClick();
        // prePayId is empty until the QR screen's request returns, and notifyPaid needs that id.
        Servers.waitFor(() -> !qr.prePayId.isEmpty());
        assertTrue(Servers.backend().notifyPaid(qr.prePayId));
        // The OK button is tapped only after the backend records the payment, so closing the
        // screens depends on the order already being paid.
        qr.findViewById(R.id.QR_Code_OK_Button).performClick();
        Servers.waitFor(cost::isFinishing);
        assertEquals("wx", Trips.record(id).getPayFrom());
    }
}
