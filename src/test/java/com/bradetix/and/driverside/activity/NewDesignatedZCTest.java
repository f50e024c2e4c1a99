/*
 * Exercises NewDesignatedZC, the registration step that takes six photo slots plus car details,
 * under Robolectric. open and the third test both set the shared activity field, which text and
 * camera then read. camera goes from a slot through its sample dialog's OK to the camera button,
 * and each shot is followed by a wait for successPicCount to reach the running count. The tests
 * cover one slot repeated six times, cleanup of photos and the broadcast receiver on destroy, and
 * a full submission whose car fields are compared with what the backend stored.
 */
package com.bradetix.and.driverside.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.bradetix.and.driverside.Photos;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewDesignatedZCTest {
    /**
     * Set by open or directly by the third test. Every helper reads it, so a helper called before
     * either has run would meet null.
     */
    private NewDesignatedZC activity;

    /**
     * Reads the current text of an EditText on the screen. The last test uses this to compare
     * displayed values with the submitted map after the screen has finished.
     */
    private String text(int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the full-registration test, this uses a fixed phone that was never verified. It suits
     * the tests that never reach submission.
     */
    private ActivityController<NewDesignatedZC> open() throws Exception {
        Servers.backend();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewDesignatedZC.class)
                .putExtra("name", "钱七").putExtra("id", "110101199001015678").putExtra("phone", "13811112222");
        ActivityController<NewDesignatedZC> screen = Robolectric.buildActivity(NewDesignatedZC.class, start).setup();
        activity = screen.get();
        Photos.installCamera(activity);
        return screen;
    }

    /** Taps a document's box, then its sample's OK, then the camera. */
    private void camera(int slot) {
        Servers.tap(activity.findViewById(slot));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.XiJi_takePhoto).performClick();
    }

    @Test
    public void oneDocumentSixTimesIsNotEveryDocument() throws Exception {
        open();
        // Six shots of the same front ID slot bring successPicCount to 6, the number the full test
        // reaches across six different slots. Next must still refuse with the upload-all toast.
        for (int shots = 1; shots <= 6; shots++) {
            camera(R.id.af_idcard_front);
            Photos.shoot(activity);
            int n = shots;
            Servers.waitFor(() -> activity.successPicCount == n);
        }
        Servers.tap(activity.findViewById(R.id.NextStep_Button));
        assertEquals("请上传全部图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheScreenRemovesItsPhotosAndItsBrandReceiver() throws Exception {
        ActivityController<NewDesignatedZC> screen = open();
        camera(R.id.af_idcard_front);
        File photo = Photos.shoot(activity);
        Servers.waitFor(() -> activity.successPicCount == 1);
        assertTrue(photo.getPath(), photo.getPath().startsWith(activity.getExternalFilesDir(null).getPath()));
        // Destroying the screen must both empty the photo's folder and leave no receiver
        // registered for the broadcast action checked below.
        screen.pause().stop().destroy();
        assertEquals(0, photo.getParentFile().list().length);
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.nangch.broadcasereceiver.MYRECEIVER")));
    }

    @Test
    public void sixPhotosAndTheCarRegisterTheDriverWithTheCar() throws Exception {
        // The 138 prefix and driverType 2 separate this registration from the 137 and type 1 one
        // in NewDesignatedTest. For example, nextInt returning 7 gives 13800000007.
        String phone = String.format("138%08d", new Random().nextInt(100000000));
        Servers.api("", "main/driver-register-send-sms", "phoneNum", phone, "driverType", "2", "codes", "1");
        Servers.api("", "main/verify-code-from-register", "code", Servers.backend().lastCode(phone), "cardNum", "1", "phoneNum", phone);
        // The screen is built here rather than through open, because it must carry the freshly
        // verified phone instead of open's fixed one.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewDesignatedZC.class)
                .putExtra("name", "钱七").putExtra("id", "110101199001015678").putExtra("phone", phone);
        activity = Robolectric.buildActivity(NewDesignatedZC.class, start).setup().get();
        Photos.installCamera(activity);
        int shots = 0;
        // Every slot that takes a photo is shot once, in order, so successPicCount rises from 1 to
        // 6.
        for (int slot : new int[]{R.id.af_drive_license, R.id.af_idcard_front, R.id.af_idcard_back,
                R.id.af_xsz_license, R.id.BDXX_Layout, R.id.CLXX_Layout}) {
            camera(slot);
            Photos.shoot(activity);
            int n = ++shots;
            Servers.waitFor(() -> activity.successPicCount == n);
        }
        Servers.tap(activity.findViewById(R.id.CLXX_Text));
        // The dialog opened from CLXX_Text is confirmed with its positive button, and no choice
        // inside it is changed.
        Servers.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        ((EditText) activity.findViewById(R.id.CP_Edit)).append("12345");
        // Each of these four fields opens an alert dialog that is confirmed unchanged. The sent
        // values checked at the end, autoAge "1", displacement "1.5" and wheelBase "2650", come
        // from these confirmations.
        for (int wheel : new int[]{R.id.Color_Text, R.id.CL_Text, R.id.PL_Text, R.id.ZJ_Text}) {
            Servers.tap(activity.findViewById(wheel));
            Servers.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        }
        Servers.tap(activity.findViewById(R.id.CLPP_Text));
        // The brand list is built from the Intent that tapping CLPP_Text started, so it is
        // connected to this registration screen.
        CarBrandList brands = Robolectric.buildActivity(CarBrandList.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ListView list = brands.findViewById(R.id.brand_ListView);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0);
        // The first row is clicked twice, and the test then waits until the brand field back on
        // the registration screen is filled.
        Servers.waitFor(() -> !text(R.id.PP_Edit).isEmpty());
        ((CheckBox) activity.findViewById(R.id.agreement_Check)).setChecked(true);
        Servers.tap(activity.findViewById(R.id.NextStep_Button));
        Servers.waitFor(activity::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The plate, brand and colour checks compare the backend's stored fields with the texts on
        // the finished screen, not with fixed strings.
        Map<String, String> sent = Servers.backend().registration(phone);
        assertEquals("2", sent.get("type"));
        assertEquals(7, text(R.id.CP_Edit).length());
        assertEquals(text(R.id.CP_Edit), sent.get("carNum"));
        assertEquals(text(R.id.PP_Edit), sent.get("carBrand"));
        assertEquals(text(R.id.Color_Edit), sent.get("carColor"));
        assertEquals("1", sent.get("autoAge"));
        assertEquals("1.5", sent.get("displacement"));
        assertEquals("2650", sent.get("wheelBase"));
    }
}
