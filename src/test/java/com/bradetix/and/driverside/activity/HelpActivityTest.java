/*
 * Checks that the help screen, opened from the manual screen's help icon, loads the server's help
 * page into its WebView as data, and that the page contains 司机帮助.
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
public class HelpActivityTest {

    @Test
    public void helpShowsTheServersPage() throws Exception {
        Servers.backend();
        ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
        Servers.tap(manual.findViewById(R.id.help_ImageView));
        // The help screen is built from the intent the manual screen started, as the system would
        // launch it.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(manual).getNextStartedActivity()).setup().get();
        WebView page = help.findViewById(R.id.mail_open_html);
        // The page is passed to loadDataWithBaseURL after it is fetched, so the test waits until
        // that call has happened before reading its data.
        Servers.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("司机帮助"));
    }
}
