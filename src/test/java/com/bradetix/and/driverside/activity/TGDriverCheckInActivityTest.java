/*
 * Robolectric tests for the driver check-in screen. The first test opens it from the invitation
 * screen with a simulated GPS fix, takes a licence photo through a registered camera activity, and
 * submits the check-in. The second checks that a photo result delivered after the screen is
 * recreated is still uploaded. In both tests the JPEG is written into the app's pictures directory
 * before the camera result is delivered, the way a camera app would save its capture.
 */
package com.bradetix.and.driverside.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.jude.utils.JUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TGDriverCheckInActivityTest {
    /**
     * Feeds one GPS fix (39.909 N, 116.398 E) to the shadow LocationManager. It then advances the
     * main looper five seconds so that listeners and any delayed location work run before the
     * screen is opened.
     */
    static void locateAtTiananmen() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.909);
        fix.setLongitude(116.398);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void photoThenCheckInSubmitsTheLocation() throws Exception {
        Servers.home("13800000001");
        locateAtTiananmen();
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        invite.findViewById(R.id.tuiguang_Button).performClick();
        // The check-in screen is reached through the invitation screen's button rather than being
        // built directly, so it receives the launch intent that the button produces.
        TGDriverCheckInActivity checkIn = Servers.next(invite);
        // A non-empty current-location label shows that the simulated fix reached the screen.
        assertFalse(((TextView) checkIn.findViewById(R.id.tv_current_location)).getText().toString().isEmpty());
        // Registers an activity for ACTION_IMAGE_CAPTURE so the licence tap has a camera activity
        // to start.
        InvitationActivityTest.install("com.android.camera", MediaStore.ACTION_IMAGE_CAPTURE, null, null);
        checkIn.findViewById(R.id.af_drive_license).performClick();
        Intent camera = shadowOf(checkIn).getNextStartedActivity();
        // The camera result carries no data (a null intent), so the photo must already be in this
        // file when the result arrives.
        ModifyMeActivityTest.picture(new FileOutputStream(new File(App.getInstance().mPicturesDir, "baobei.jpg")));
        shadowOf(checkIn).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload happens off the test thread, so the test polls until successPicCount reaches
        // 1 for the one photo taken.
        Servers.waitFor(() -> checkIn.successPicCount == 1);
        checkIn.findViewById(R.id.bt_check_in).performClick();
        Servers.waitFor(checkIn::isFinishing);
        // The success toast is read only after the screen finishes, so it is the submission's
        // reply that closed it.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoTakenWhileTheScreenIsRecreatedIsUploaded() throws Exception {
        Servers.backend();
        // The screen is built directly, not through the invitation screen, so the driver's phone
        // is written straight into shared preferences under "userPhone".
        JUtils.getSharedPreference().edit().putString("userPhone", "13800000001").apply();
        ActivityController<TGDriverCheckInActivity> screen = Robolectric.buildActivity(TGDriverCheckInActivity.class).setup();
        InvitationActivityTest.install("com.android.camera", MediaStore.ACTION_IMAGE_CAPTURE, null, null);
        screen.get().findViewById(R.id.af_drive_license).performClick();
        Intent camera = shadowOf(screen.get()).getNextStartedActivity();
        // recreate() replaces the screen between the capture request and its result, so the result
        // lands on an instance that never started the camera.
        screen.recreate();
        TGDriverCheckInActivity checkIn = screen.get();
        ModifyMeActivityTest.picture(new FileOutputStream(new File(App.getInstance().mPicturesDir, "baobei.jpg")));
        // The camera intent recorded by the old instance is answered on the new instance; the
        // upload count must still reach 1.
        shadowOf(checkIn).receiveResult(camera, Activity.RESULT_OK, null);
        Servers.waitFor(() -> checkIn.successPicCount == 1);
    }
}
