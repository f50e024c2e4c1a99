/*
 * Checks that tapping the agreement link on the login screen opens HelpXEActivity, whose WebView
 * ends up holding HTML with the expected help heading. Robolectric records started activities
 * instead of launching them, so the help screen is built by hand from the intent that login tried
 * to start.
 */
package com.bradetix.and.driverside.activity;

import android.webkit.WebView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HelpXEActivityTest {

    @Test
    public void agreementLinkShowsTheServersPage() throws Exception {
        Servers.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Servers.tap(login.findViewById(R.id.xieye_Text));
        // getNextStartedActivity returns the intent captured from the tap, so the help screen gets
        // exactly the extras that login sent.
        HelpXEActivity help = Robolectric.buildActivity(HelpXEActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        WebView page = help.findViewById(R.id.mail_open_html);
        // The page arrives through loadDataWithBaseURL only after its content is fetched, so the
        // check waits until the shadow has recorded a load instead of asserting at once.
        Servers.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("司机帮助"));
    }
}
