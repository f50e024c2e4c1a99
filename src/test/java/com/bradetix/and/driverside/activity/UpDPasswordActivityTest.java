/*
 * Robolectric tests for the change-password screen, which is opened from the home drawer. The
 * first test resets the password with a real SMS code and proves that the new password signs in;
 * the second checks that mismatched entries are refused. Setup signs in a fresh driver and reaches
 * the screen through the navigation menu, so every test starts on a screen launched the way a user
 * would launch it.
 */
package com.bradetix.and.driverside.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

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
public class UpDPasswordActivityTest {
    private UpDPasswordActivity activity;
    private String phone;

    @Before
    public void setUp() throws Exception {
        phone = Servers.backend().addDriver(1);
        LoginActivity login = Servers.signIn(phone);
        // signIn returns the login screen; the next intent it started is the one that launches
        // home.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.modify_item, 0);
        // Home can start other activities before this one, so the queue is drained until an intent
        // for UpDPasswordActivity appears. If none appears, next becomes null and the loop throws
        // a NullPointerException.
        Intent next;
        do next = shadowOf(home).getNextStartedActivity();
        while (!new ComponentName("com.bradetix.and.driverside", UpDPasswordActivity.class.getName()).equals(next.getComponent()));
        activity = Robolectric.buildActivity(UpDPasswordActivity.class, next).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theNewPasswordLogsIn() throws Exception {
        assertEquals("修改密码", ((TextView) activity.findViewById(R.id.actionbar_tv_title)).getText().toString());
        type(R.id.et_phoneNum, phone);
        type(R.id.et_verifyCode, SmsCodes.request(activity));
        // After a code is sent, the button's label turns into a countdown ending in "秒后再试".
        assertTrue(((TextView) activity.findViewById(R.id.Verification_TextView)).getText().toString().endsWith("秒后再试"));
        // The same value in both fields is what lets NextStep go through.
        type(R.id.XN_phoneNum, "654321");
        type(R.id.XM_phoneNum, "654321");
        Servers.tap(activity.findViewById(R.id.NextStep_Button));
        Servers.waitFor(activity::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        // A fresh login screen that signs in with the new password and reaches home proves the
        // backend stored the new password.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.Cell_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.Login_Password)).setText("654321");
        Servers.tap(login.findViewById(R.id.Sign_in));
        Servers.waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void differentPasswordsAreRefused() {
        type(R.id.XN_phoneNum, "654321");
        type(R.id.XM_phoneNum, "654322");
        Servers.tap(activity.findViewById(R.id.NextStep_Button));
        // The mismatch is caught before any phone number or code is needed, and the screen stays
        // open.
        assertEquals("两次密码不同", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
