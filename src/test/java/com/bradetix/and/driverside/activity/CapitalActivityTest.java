/*
 * Checks the income ledger (CapitalActivity). The first test settles an order, confirms it with
 * getOKDriver, opens the ledger from the Today tile and expects the cash entry as the newest,
 * topmost row. It then only checks that the Yesterday tile and the wallet's right-hand action also
 * start the ledger. The second test opens the ledger while signed out and expects the
 * network-error panel.
 */
package com.bradetix.and.driverside.activity;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.data.bean.CodeBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class CapitalActivityTest {

    @Test
    public void todayYesterdayAndWalletOpenTheLedgerNewestFirst() throws Exception {
        HomeActivity home = Servers.home("13800000001");
        String order = Servers.settledOrder("F5流水");
        // Confirming the settled order through getOKDriver is what gives the ledger a fresh entry
        // to list first.
        assertEquals("SUCCESS", Servers.<CodeBean>call(s -> UserNetWorks.getOKDriver(order, s)).getReturn_code());
        home.findViewById(R.id.Today_Layout).performClick();
        CapitalActivity records = Servers.next(home, CapitalActivity.class);
        View root = records.getWindow().getDecorView();
        // The list fills asynchronously, so the test waits until the remark text is found before
        // looking at positions.
        Servers.waitFor(() -> Servers.row(root, "备注:现金收款") != null);
        // assertSame against child 0 proves the remark, the 29.6 amount and the income label all
        // sit on one row, and that this row is the first in the list.
        View newest = ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(0);
        assertSame(newest, Servers.row(root, "备注:现金收款"));
        assertSame(newest, Servers.row(root, "金额:29.6"));
        assertSame(newest, Servers.row(root, "收入"));

        // For these two entry points only the started intent is checked, not the contents of the
        // ledger.
        home.findViewById(R.id.Yesterday_Layout).performClick();
        Servers.started(home, CapitalActivity.class);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.reflect_item, 0);
        ReflectActivity wallet = Servers.next(home, ReflectActivity.class);
        wallet.findViewById(R.id.actionbar_tv_right).performClick();
        Servers.started(wallet, CapitalActivity.class);
    }

    @Test
    public void aFailedLoadSaysSo() throws Exception {
        Servers.backend(); // signed out: the ledger request fails (401)
        CapitalActivity records = Robolectric.buildActivity(CapitalActivity.class).setup().get();
        Servers.waitFor(() -> records.findViewById(R.id.ll_network_error).getVisibility() == View.VISIBLE);
        assertEquals("网络连接失败，请检查网络", ((TextView) records.findViewById(R.id.network_status)).getText().toString());
    }
}
