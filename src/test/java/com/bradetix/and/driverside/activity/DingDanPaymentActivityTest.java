/*
 * Checks collecting payment on an order already listed as awaiting settlement
 * (DingDanPaymentActivity). setUp signs in and settles an order tagged E2待结算. The tests take cash
 * after adding a toll fee, open the WeChat QR code through the chooser dialog with the fare
 * rounded to whole yuan, and refuse cash for an order that was already paid by QR.
 */
package com.bradetix.and.driverside.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.data.bean.OKPaymentBean;
import com.bradetix.and.driverside.data.bean.OrderListRes;
import com.bradetix.and.driverside.data.bean.QRCode;
import com.bradetix.and.driverside.data.net.PayNetWork;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.view.widget.PlDeNumView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DingDanPaymentActivityTest {
    private String order;

    @Before
    public void setUp() throws Exception {
        Servers.signIn("13800000001");
        // The remark string lets the order list rows be found by text in the third test.
        order = Servers.settledOrder("E2待结算");
    }

    /**
     * The screen is opened as the order list does, with the listed order bean passed as the
     * dataBean extra.
     */
    private DingDanPaymentActivity open() throws Exception {
        return Robolectric.buildActivity(DingDanPaymentActivity.class,
                new Intent().putExtra("dataBean", Servers.listed(order))).setup().get();
    }

    @Test
    public void feesConfirmedThenCashReceived() throws Exception {
        DingDanPaymentActivity payment = open();
        ((PlDeNumView) payment.findViewById(R.id.pldeView_guolufei)).setText("5");
        payment.findViewById(R.id.Pay_Button).performClick();
        Servers.waitFor(payment::isFinishing);
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
        OrderListRes.ReturnBodyBean settled = Servers.listed(order);
        assertEquals("1", settled.getPayStatus());
        assertEquals(35.0, Double.parseDouble(settled.getRealTotalMoney()), 0.001); // the fare 29.6 to whole yuan, plus 5
    }

    @Test
    public void qrChooserOpensTheWeChatCode() throws Exception {
        DingDanPaymentActivity payment = open();
        ((PlDeNumView) payment.findViewById(R.id.pldeView_other)).setText(""); // a cleared fee counts as 0
        payment.findViewById(R.id.QR_Code_Button).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // The XiCe_pickPhoto row of the chooser is the WeChat choice, as the zhifu extra checked
        // below shows.
        chooser.findViewById(R.id.XiCe_pickPhoto).performClick();
        Intent qr = Servers.started(payment, QRCodeActivity.class);
        assertEquals(order, qr.getStringExtra("orderid"));
        assertEquals("weixin", qr.getStringExtra("zhifu"));
        assertEquals("leibiao", qr.getStringExtra("leibiao"));
        // With every fee at 0, the amount passed to the QR screen is the fare 29.6 rounded to 30.
        assertEquals("30", qr.getStringExtra("feiyong"));
    }

    @Test
    public void cashFailDisablesThePayButton() throws Exception {
        // Fees of 3, 0 and 0 are confirmed through the network call first, so the screen opened
        // from the list shows 33.
        assertEquals("SUCCESS", Servers.<OKPaymentBean>call(s -> UserNetWorks.getOKPayment(order, "过路费:3|远程费:0|其他:0", s)).getReturn_code());
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Servers.waitFor(() -> Servers.row(orders.getWindow().getDecorView(), "E2待结算") != null);
        // The screen is reached by tapping the order's row in MyOrderActivity, after waiting for
        // the list to load.
        Servers.row(orders.getWindow().getDecorView(), "E2待结算").performClick();
        DingDanPaymentActivity payment = Servers.next(orders, DingDanPaymentActivity.class);
        assertEquals("33元", ((TextView) payment.findViewById(R.id.tv_amount)).getText().toString()); // the fare 29.6 to whole yuan, plus 3
        String prepay = Servers.<QRCode>call(s -> PayNetWork.pre_order(order, "NATIVE", s)).getReturn_body().getPrepayid();
        // Requesting a NATIVE prepay id and marking it paid on the backend makes the order already
        // paid before the cash tap.
        assertTrue(Servers.backend().notifyPaid(prepay));
        View pay = payment.findViewById(R.id.Pay_Button);
        pay.performClick();
        // The wait ends when the pay button stops being clickable, the screen's response to the
        // refused cash collection.
        Servers.waitFor(() -> !pay.isClickable());
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
        // The screen stays open after the refusal, unlike the successful cash case.
        assertFalse(payment.isFinishing());
    }
}
