/*
 * Tests LoginActivity against the test backend. A correct sign-in starts HomeActivity and stores
 * the token; a wrong password or an unticked agreement shows a toast and stays on the screen; a
 * ticked remember-password refills the fields on the next launch. setUp builds a fresh
 * LoginActivity for the signIn helper, while loginReachesHomeWithTheToken uses Servers.signIn
 * instead.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.jude.utils.JUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() {
        Servers.backend();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Fills in the phone and password and clicks Sign_in without waiting; callers wait for the
     * outcome themselves.
     */
    private void signIn(String phone, String password) {
        ((EditText) activity.findViewById(R.id.Cell_phone_number)).setText(phone);
        ((EditText) activity.findViewById(R.id.Login_Password)).setText(password);
        activity.findViewById(R.id.Sign_in).performClick();
    }

    @Test
    public void loginReachesHomeWithTheToken() throws Exception {
        LoginActivity login = Servers.signIn("13800000001");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The token handed to HomeActivity must equal the one saved under Access_token.
        assertEquals(next.getStringExtra("access_token"), JUtils.getSharedPreference().getString("Access_token", null));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        signIn("13800000001", "wrong");
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void untickedAgreementShowsItsToastAndStays() throws Exception {
        ((CheckBox) activity.findViewById(R.id.Service_agreement)).setChecked(false);
        // A driver created for this test only, so the unticked agreement is the only thing that
        // can stop the sign-in.
        signIn(Servers.backend().addDriver(1), "123456");
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请先阅读并同意《服务员合作协议》", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void rememberedPasswordRefillsTheFieldsNextTime() throws Exception {
        ((CheckBox) activity.findViewById(R.id.Remember_password)).setChecked(true);
        // The wait for a toast makes sure this attempt was handled before a second LoginActivity
        // reads back what was saved.
        signIn("13800000001", "remembered");
        Servers.waitFor(() -> ShadowToast.getLatestToast() != null);
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) next.findViewById(R.id.Cell_phone_number)).getText().toString());
        assertEquals("remembered", ((EditText) next.findViewById(R.id.Login_Password)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.Remember_password)).isChecked());
    }
}
