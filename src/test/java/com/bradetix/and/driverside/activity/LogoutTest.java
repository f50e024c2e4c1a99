/*
 * Tests the logout button on HomeActivity for a newly added driver. Logout clears the stored token
 * and push alias and returns to LoginActivity. If the driver holds an order under way, a toast
 * refuses logout and home stays open. signIn must run first in each test, because it sets home and
 * token.
 */
package com.bradetix.and.driverside.activity;

import android.content.ComponentName;
import android.content.Intent;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.jude.utils.JUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private HomeActivity home;
    private String token;

    private void signIn() throws Exception {
        LoginActivity login = Servers.signIn(Servers.backend().addDriver(1));
        // Read right after sign-in, so the tests can compare it with the push alias and use it for
        // API calls.
        token = JUtils.getSharedPreference().getString("Access_token", "");
        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    @Test
    public void logoutClearsTheSessionAndPushAliasAndReturnsToLogin() throws Exception {
        signIn();
        // Signing in must set the push alias to the first ten characters of the token.
        assertEquals(token.substring(0, 10), JPushInterface.getAlias());
        Servers.tap(home.findViewById(R.id.reflect_Button));
        Servers.waitFor(home::isFinishing);
        Intent next;
        // Skips other started activities until the intent for LoginActivity, whose zhanghao extra
        // must be 2.
        do next = shadowOf(home).getNextStartedActivity();
        while (!new ComponentName("com.bradetix.and.driverside", LoginActivity.class.getName()).equals(next.getComponent()));
        assertEquals("2", next.getStringExtra("zhanghao"));
        assertEquals("", JUtils.getSharedPreference().getString("Access_token", null));
        assertEquals("", JPushInterface.getAlias());
    }

    @Test
    public void activeOrderRefusesLogout() throws Exception {
        signIn();
        // The driver grabs a new order through the API, so the server reports an active order when
        // logout is tapped.
        long order = Servers.backend().createOrder(1, "13900000009", 39.915, 116.404, "王府井", 39.99, 116.31, "北京大学");
        Servers.api(token, "order/scramble-order", "orderId", "" + order);
        Servers.tap(home.findViewById(R.id.reflect_Button));
        Servers.waitFor(() -> "有进行中订单,不能退出账号!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.isFinishing());
    }
}
