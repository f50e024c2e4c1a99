/*
 * Runs the SMS verification flow across two screens and returns the code the test backend issued,
 * so that the password tests can type a real code.
 */
package com.bradetix.and.driverside.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** Asks for an SMS code as a driver does: the caller's "获取验证码", then TranslateActivity's image code and send. */
final class SmsCodes {

    static String request(Activity caller) throws Exception {
        Servers.tap(caller.findViewById(R.id.Verification_TextView));
        Intent start = shadowOf(caller).getNextStartedActivity();
        TranslateActivity t = Robolectric.buildActivity(TranslateActivity.class, start).setup().get();
        ((EditText) t.findViewById(R.id.codes_EditText)).setText(t.imageCode);
        t.findViewById(R.id.send_Button).performClick();
        // Waiting for TranslateActivity to finish means the send request has been handled before
        // the backend is asked for the code.
        Servers.waitFor(t::isFinishing);
        // The code is looked up by the phone that was passed to TranslateActivity in the
        // "etphoneNum" extra, not by what the caller's own field holds.
        return Servers.backend().lastCode(start.getStringExtra("etphoneNum"));
    }
}
