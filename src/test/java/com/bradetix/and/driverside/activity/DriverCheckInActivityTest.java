/*
 * Checks the driver check-in flow. The first test signs in a driver who has not yet checked in,
 * opens check-in from the drawer, answers the camera intent with a PNG written where the intent
 * asked, waits for the upload to reach the object store under a dated key, checks in, and then
 * expects a second drawer tap to report already checked in and start nothing. The second test
 * recreates the screen between starting the camera and getting its result, and expects the photo
 * to still be uploaded.
 */
package com.bradetix.and.driverside.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;

import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.jude.utils.JUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverCheckInActivityTest {
    /**
     * Distinct from the number the other tests use, so this driver starts without a check-in for
     * today.
     */
    private static final String PHONE = "13800000002";

    /**
     * An upload counts as done when an HTTP request for the key on the backend's object-store
     * endpoint answers 200.
     */
    private static boolean uploaded(String key) throws Exception {
        URL url = new URL(Servers.backend().ossEndpoint() + "/localhost/" + key);
        return ((HttpURLConnection) url.openConnection()).getResponseCode() == 200;
    }

    /**
     * Registers a camera activity for ACTION_IMAGE_CAPTURE so the capture intent resolves under
     * Robolectric's package manager.
     */
    private static void installCamera(Activity activity) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    @Test
    public void uncheckedDriverTakesThePhotoAndChecksIn() throws Exception {
        HomeActivity home = Servers.home(PHONE, false).get();
        // Waits until the sign-in has stored the phone number, which the check-in and its upload
        // key use.
        Servers.waitFor(() -> PHONE.equals(JUtils.getSharedPreference().getString("userPhone", "")));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Earlier starts are cleared so the next started activity seen is the one the drawer item
        // starts.
        shadowOf(home).clearNextStartedActivities();
        drawer.getMenu().performIdentifierAction(R.id.check_in_item, 0);
        Servers.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals(DriverCheckInActivity.class.getName(), start.getComponent().getClassName());

        DriverCheckInActivity checkIn = Robolectric.buildActivity(DriverCheckInActivity.class, start).setup().get();
        installCamera(checkIn);
        checkIn.findViewById(R.id.af_drive_license).performClick();
        Intent capture = shadowOf(checkIn).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Acts as the camera: a 48 by 32 PNG is written to the pictures directory under the file
        // name the capture intent's output URI ends with.
        ImageIO.write(new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB), "png",
                new File(App.getInstance().mPicturesDir, photo.getLastPathSegment()));
        shadowOf(checkIn).receiveResult(capture, Activity.RESULT_OK, null);
        // The expected key is check/, today's date as yyyy-MM-dd, then the phone number with .png.
        String key = "check/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/" + PHONE + ".png";
        Servers.waitFor(() -> uploaded(key));

        checkIn.findViewById(R.id.bt_check_in).performClick();
        Servers.waitFor(checkIn::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        // A second check-in from the drawer on the same day must only show the 已签到 toast and start
        // no activity.
        drawer.getMenu().performIdentifierAction(R.id.check_in_item, 0);
        Servers.waitFor(() -> "已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void photoTakenWhileTheScreenIsRecreatedIsUploaded() throws Exception {
        Servers.backend();
        // Sets the phone number directly instead of signing in, so the screen has a number to
        // build the upload key from.
        JUtils.getSharedPreference().edit().putString("userPhone", PHONE).apply();
        ActivityController<DriverCheckInActivity> screen = Robolectric.buildActivity(DriverCheckInActivity.class).setup();
        installCamera(screen.get());
        screen.get().findViewById(R.id.af_drive_license).performClick();
        Intent capture = shadowOf(screen.get()).getNextStartedActivity();
        // Recreating the activity after the camera starts means the result is delivered to a new
        // instance, which still has to upload the photo.
        screen.recreate();
        DriverCheckInActivity checkIn = screen.get();
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB), "png",
                new File(App.getInstance().mPicturesDir, photo.getLastPathSegment()));
        shadowOf(checkIn).receiveResult(capture, Activity.RESULT_OK, null);
        // The new instance's successPicCount reaching 1 shows the photo was uploaded once.
        Servers.waitFor(() -> checkIn.successPicCount == 1);
    }
}
