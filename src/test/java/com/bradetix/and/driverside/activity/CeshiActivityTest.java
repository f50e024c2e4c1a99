/*
 * Checks the withdrawal screen (CeshiActivity) opened from the wallet. One test requests an SMS
 * code, fills in the code the backend issued and pays out 1 through WeChat, expecting the balance
 * to drop by 1. Others cover the Alipay path ending at its sign-in failure, the prompt shown when
 * the amount or the code is empty, and a balance of ￥0.00 when the stored balance is absent.
 */
package com.bradetix.and.driverside.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.wxapi.WXEntryActivity;
import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CeshiActivityTest {
    /**
     * Set by setUp from the wallet's Withdrawals button; the last test replaces it with a screen
     * built directly.
     */
    private CeshiActivity withdraw;

    @Before
    public void setUp() throws Exception {
        ReflectActivity wallet = Servers.wallet("13800000001");
        wallet.findViewById(R.id.Withdrawals_Button).performClick();
        withdraw = Servers.next(wallet, CeshiActivity.class);
    }

    /**
     * Fills both inputs that each payout button needs; an empty string leaves that field empty.
     */
    private void fill(String amount, String code) {
        ((EditText) withdraw.findViewById(R.id.reflect_EditText)).setText(amount);
        ((EditText) withdraw.findViewById(R.id.et_verifyCode)).setText(code);
    }

    // any toast shown, not only the latest: earlier tests' screens, still subscribed on EventBus, also answer the sign-in
    private static void toast(String text) throws Exception {
        Servers.waitFor(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void smsCodeThenWeChatPayout() throws Exception {
        // Read before the payout so the final check compares against the balance as it was at the
        // start.
        double balance = Servers.balance();
        withdraw.findViewById(R.id.Verification_TextView).performClick();
        toast("验证码发送成功!");
        // The send-code control must be disabled once a code has been sent.
        assertFalse(withdraw.findViewById(R.id.Verification_TextView).isEnabled());
        fill("1", Servers.backend().lastCode("13800000001"));
        // WeChat is made to report as installed and to answer ERR_OK with an auth code, so tapping
        // the WeChat row goes on to WXEntryActivity.
        WXAPIFactory.setInstalled(true);
        WXAPIFactory.setResponse(BaseResp.ErrCode.ERR_OK, "wx-auth-code");
        try {
            withdraw.findViewById(R.id.WeiXin_Layout).performClick();
            Servers.next(withdraw, WXEntryActivity.class);
            toast("提现申请已提交，等待审核");
        } finally {
            WXAPIFactory.setInstalled(false);
            WXAPIFactory.setResponse(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        }
        assertEquals(balance - 1, Servers.balance(), 0.001);
    }

    @Test
    public void alipayPayoutStopsAtItsSignIn() throws Exception {
        // The code is never checked on this path, because the flow stops when the Alipay sign-in
        // fails.
        fill("1", "123456");
        Servers.alipayInstalled();
        withdraw.findViewById(R.id.ZhiFuBao_Layout).performClick();
        toast("授权失败");
    }

    @Test
    public void emptyAmountOrCodeDoesNothing() throws Exception {
        // Both the empty code case and, after it, the empty amount case must produce the same
        // prompt, and neither may start a request.
        fill("1", "");
        withdraw.findViewById(R.id.ZhiFuBao_Layout).performClick();
        assertEquals("请输入金额或验证码", ShadowToast.getTextOfLatestToast());
        fill("", "123456");
        withdraw.findViewById(R.id.WeiXin_Layout).performClick();
        assertEquals("请输入金额或验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unsetBalanceShowsZero() {
        // Removing the stored SJ_balance key before building the screen makes it show the zero
        // amount.
        JUtils.getSharedPreference().edit().remove("SJ_balance").commit();
        withdraw = Robolectric.buildActivity(CeshiActivity.class).setup().get();
        assertEquals("￥0.00", ((TextView) withdraw.findViewById(R.id.balance_Text)).getText().toString());
    }
}
