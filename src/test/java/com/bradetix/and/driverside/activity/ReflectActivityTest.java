/*
 * Checks the wallet screen's balance and total-income lines under Robolectric. The first test
 * compares them with the values fetched from the backend; the second removes the stored values and
 * expects zero.
 */
package com.bradetix.and.driverside.activity;

import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.data.bean.InformationBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;

import com.jude.utils.JUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReflectActivityTest {

    @Test
    public void drawerOpensTheWalletWithBalanceAndIncome() throws Exception {
        ReflectActivity wallet = Servers.wallet("13800000001");
        // The information is fetched from the backend separately, so the screen's text is compared
        // with the server's own balance and income.
        InformationBean.ReturnBodyBean info = Servers.<InformationBean>call(s -> UserNetWorks.getInformation("", s)).getReturn_body();
        // setScale(2) gives the two decimals the screen shows; for example, a balance of 12.5 is
        // expected as 12.50.
        assertEquals("账户余额：" + new BigDecimal(info.getBalance()).setScale(2) + "元",
                ((TextView) wallet.findViewById(R.id.balance_Text)).getText().toString());
        assertEquals("总收入：" + new BigDecimal(info.getGeneralIncome()).setScale(2) + "元",
                ((TextView) wallet.findViewById(R.id.ZSR_Text)).getText().toString());
    }

    @Test
    public void unsetBalanceAndIncomeShowZero() throws Exception {
        Servers.wallet("13800000001");
        // Removing both stored keys, and using commit so the change is applied before the next
        // line, makes the newly built wallet show 0.00 for both lines.
        JUtils.getSharedPreference().edit().remove("SJ_balance").remove("SJ_generalIncome").commit();
        ReflectActivity wallet = Robolectric.buildActivity(ReflectActivity.class).setup().get();
        assertEquals("账户余额：0.00元", ((TextView) wallet.findViewById(R.id.balance_Text)).getText().toString());
        assertEquals("总收入：0.00元", ((TextView) wallet.findViewById(R.id.ZSR_Text)).getText().toString());
    }
}
