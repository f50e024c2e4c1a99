/*
 * Tests PaymentActivity for a settled trip under Robolectric. setUp sets the location, signs in,
 * scales fares by 1.0375 on the backend and opens the screen; tearDown puts the rate back to 1.
 * fee types into one fee row's number field. One test checks the running total and what reaches
 * the collection screen and the order record; the other checks that back is refused before fees
 * are confirmed.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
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
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentActivityTest {
    private PaymentActivity pay;

    @Before
    public void setUp() throws Exception {
        Trips.locate(39.909, 116.398);
        Servers.signIn("13800000001");
        // tearDown resets the rate to 1 after every test, so the 1.0375 factor does not carry over
        // to other tests that share the backend.
        Servers.backend().setFareIncreaseRate(1.0375);
        pay = Robolectric.buildActivity(PaymentActivity.class, Trips.settled()).setup().get();
    }

    @After
    public void tearDown() {
        Servers.backend().setFareIncreaseRate(1);
    }

    /**
     * Each fee row contains its own EditText with id num, so the lookup has to start from that
     * row's view instead of from the activity.
     */
    private void fee(int view, String value) {
        ((EditText) pay.findViewById(view).findViewById(R.id.num)).setText(value);
    }

    @Test
    public void extraFeesAreConfirmedAndHandedToCollection() throws Exception {
        TextView amount = pay.findViewById(R.id.tv_amount);
        assertEquals("21元", amount.getText().toString()); // the fare 20.75, to whole yuan
        fee(R.id.pldeView_guolufei, "10");
        fee(R.id.pldeView_yuanchengfei, "5");
        // Adding 10 and 5 in fees raises the total from 21 yuan to 36 yuan.
        assertEquals("36元", amount.getText().toString());
        pay.findViewById(R.id.Pay_Button).performClick();
        Servers.waitFor(pay::isFinishing);
        Intent cost = shadowOf(pay).getNextStartedActivity();
        assertEquals(CostActivity.class.getName(), cost.getComponent().getClassName());
        assertEquals("36", cost.getStringExtra("feiyong"));
        OrderListRes.ReturnBodyBean o = Trips.record(cost.getStringExtra("orderId"));
        // The remark lists each fee by name, separated by "|", and the fee left untouched is
        // recorded as 0.
        assertEquals("过路费:10|远程费:5|其他:0", o.getAddRemark());
        assertEquals(36.0, Double.parseDouble(o.getRealTotalMoney()), 0);
    }

    @Test
    public void backIsRefusedUntilTheFeesAreConfirmed() {
        // Back is sent as a full press, key down followed by key up. The screen must answer with
        // the confirm-fee toast and stay open.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("请确认费用", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
    }
}
