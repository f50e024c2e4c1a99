/*
 * Checks that the about screen, reached through the drawer of a signed-in home screen, shows the
 * label followed by the installed package's versionName.
 */
package com.bradetix.and.driverside.activity;

import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void aboutShowsTheVersion() throws Exception {
        AboutActivity about = Servers.drawer(Servers.home("13800000001"), R.id.about_item);
        // The expected text is read from the package manager at run time, so the check follows
        // whatever versionName the build sets instead of a fixed string.
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals("版本号 " + version, ((TextView) about.findViewById(R.id.version_TextView)).getText().toString());
    }
}
