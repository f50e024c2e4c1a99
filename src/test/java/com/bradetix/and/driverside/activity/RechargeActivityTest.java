/*
 * Tests RechargeActivity's Alipay and WeChat paths under Robolectric. toast waits for a given
 * latest toast text. The tests cover an Alipay payment that ends unpaid with the balance
 * unchanged, an empty amount, and WeChat asking for its app before it opens the WeChat pay entry
 * screen.
 */
package com.bradetix.and.driverside.activity;

import android.widget.EditText;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /**
     * Waits until the latest toast shows exactly this text; the tests use it because the toasts
     * come after asynchronous work.
     */
    private static void toast(String text) throws Exception {
        Servers.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void alipayAnswersUnpaidAndTheBalanceStays() throws Exception {
        ReflectActivity wallet = Servers.wallet("13800000001");
        wallet.findViewById(R.id.reflect_Button).performClick();
        RechargeActivity recharge = Servers.next(wallet, RechargeActivity.class);
        // The balance is read before the payment attempt so it can be compared afterwards within
        // 0.001.
        double balance = Servers.balance();
        recharge.findViewById(R.id.tv_200).performClick();
        // The 200 shortcut must fill the amount field with exactly "200".
        assertEquals("200", ((EditText) recharge.findViewById(R.id.reflect_EditText)).getText().toString());
        Servers.waitFor(() -> true);
        // Alipay is marked installed before the tap, so the path runs through to the payment
        // result instead of stopping at a missing app.
        Servers.alipayInstalled();
        recharge.findViewById(R.id.ZFB_Layout).performClick();
        toast("支付失败");
        assertEquals(balance, Servers.balance(), 0.001);
    }

    @Test
    public void emptyAmountAsksForOne() throws Exception {
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ((EditText) recharge.findViewById(R.id.reflect_EditText)).setText("");
        Servers.alipayInstalled();
        recharge.findViewById(R.id.ZFB_Layout).performClick();
        toast("请输入金额");
    }

    @Test
    public void weChatNeedsItsAppThenAnswersUnpaid() throws Exception {
        Servers.signIn("13800000001");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        recharge.findViewById(R.id.WX_Layout).performClick();
        // The first tap, with WeChat not installed, only asks for the app. After
        // setInstalled(true), the same tap opens WXPayEntryActivity, which reports the failure.
        toast("请安装微信客户端");
        WXAPIFactory.setInstalled(true);
        try {
            recharge.findViewById(R.id.WX_Layout).performClick();
            Servers.next(recharge, WXPayEntryActivity.class);
            toast("支付失败");
        } finally {
            WXAPIFactory.setInstalled(false);
        }
    }
}
