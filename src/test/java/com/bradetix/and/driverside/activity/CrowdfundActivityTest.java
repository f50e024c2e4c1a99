/*
 * Checks the fund-payment screen (CrowdfundActivity) opened from the wallet. setUp waits for the
 * item labels to load. The tests pay the 100 mutual-fund item from the balance after a
 * confirmation dialog, get the recharge prompt for the 500 deposit, show that taps made before the
 * items load open no dialog, and see WeChat payment report failure.
 */
package com.bradetix.and.driverside.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.wxapi.WXPayEntryActivity;
import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CrowdfundActivityTest {
    private CrowdfundActivity pool;

    @Before
    public void setUp() throws Exception {
        ReflectActivity wallet = Servers.wallet("13800000001");
        wallet.findViewById(R.id.crowdfund_Button).performClick();
        pool = Servers.next(wallet, CrowdfundActivity.class);
        // Labels are loaded from the server; until the second label reads 互助金 the screen has no
        // items to choose from.
        Servers.waitFor(() -> "互助金".equals(text(R.id.tv_200)));
        assertEquals("保证金", text(R.id.tv_100));
    }

    private String text(int id) {
        return ((TextView) pool.findViewById(id)).getText().toString();
    }

    private void payFromBalance(String item) throws Exception {
        Servers.waitFor(() -> true);
        pool.findViewById(R.id.blance_Layout).performClick();
        // The confirmation dialog's message names the chosen item and its amount, e.g. 互助金:100元
        // after tapping tv_200.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(item, shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void toast(String text) throws Exception {
        Servers.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void balancePaysTheMutualFundAfterConfirming() throws Exception {
        double balance = Servers.balance();
        pool.findViewById(R.id.tv_200).performClick();
        // Tapping the second item fills its amount of 100 into the amount field.
        assertEquals("100", text(R.id.reflect_EditText));
        payFromBalance("互助金:100元");
        toast("缴纳成功");
        assertEquals(balance - 100, Servers.balance(), 0.001);
    }

    @Test
    public void tooSmallBalanceAsksToRecharge() throws Exception {
        // With no item tapped, the 保证金 item of 500 is the one offered, and the balance is too
        // small for it.
        payFromBalance("保证金:500元");
        toast("您的余额不足，请充值！");
    }

    @Test
    public void tapsBeforeTheItemsLoadAndAnUnknownBalance() throws Exception {
        // The stored balance is removed so the screen starts without a known balance.
        JUtils.getSharedPreference().edit().remove("SJ_balance").commit();
        Dialog shown = ShadowAlertDialog.getLatestDialog();
        synchronized (Servers.backend()) { // the backend answers nothing while the test holds it
            pool = Robolectric.buildActivity(CrowdfundActivity.class).setup().get();
            pool.findViewById(R.id.tv_200).performClick();
            Servers.waitFor(() -> true);
            pool.findViewById(R.id.blance_Layout).performClick();
        }
        // Holding the backend kept the items from loading, so both taps must have opened no new
        // dialog: the latest is still the one seen before.
        assertSame(shown, ShadowAlertDialog.getLatestDialog());
        // Once the block is left, the backend answers, the items load, and the same payment flow
        // then behaves as in the deposit test.
        Servers.waitFor(() -> "互助金".equals(text(R.id.tv_200)));
        payFromBalance("保证金:500元");
        toast("您的余额不足，请充值！");
    }

    @Test
    public void weChatAnswersUnpaid() throws Exception {
        // WeChat is reported installed only for this test, and the finally block restores that, so
        // the tap reaches WXPayEntryActivity, which reports an unpaid result.
        WXAPIFactory.setInstalled(true);
        try {
            pool.findViewById(R.id.WX_Layout).performClick();
            Servers.next(pool, WXPayEntryActivity.class);
            toast("支付失败");
        } finally {
            WXAPIFactory.setInstalled(false);
        }
    }
}
