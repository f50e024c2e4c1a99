/*
 * Drives the document-photo step of driver registration, NewDesignated, under Robolectric. open
 * touches the backend, starts the screen with name, ID and phone extras and installs the Photos
 * camera on it. camera then walks one document slot through its sample dialog to the camera,
 * Photos.shoot supplies the picture, and the test waits for successPicCount to reach the running
 * count before the next slot. One test uploads all three documents, needs the agreement box, and
 * checks the stored registration and the login that follows. The other shows that one slot shot
 * three times is not every document, and that destroying the screen empties the photo folder.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.bradetix.and.driverside.Photos;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewDesignatedTest {

    /**
     * Servers.backend() runs before setup(), which takes the activity through create, start and
     * resume. The camera can only be installed afterwards, because it needs the created activity
     * from screen.get().
     */
    private static ActivityController<NewDesignated> open(String phone) throws Exception {
        Servers.backend();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewDesignated.class)
                .putExtra("name", "赵六").putExtra("id", "110101199001011234").putExtra("phone", phone);
        ActivityController<NewDesignated> screen = Robolectric.buildActivity(NewDesignated.class, start).setup();
        Photos.installCamera(screen.get());
        return screen;
    }

    /** Taps a document's box, then its sample's OK, then the camera. */
    private static void camera(NewDesignated activity, int slot) {
        Servers.tap(activity.findViewById(slot));
        // The sample dialog's OK is clicked first. The camera button is then looked up on
        // whichever dialog is latest after that click, so these two lookups cannot swap places.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.XiJi_takePhoto).performClick();
    }

    @Test
    public void threeDocumentsAndTheAgreementRegisterTheDriver() throws Exception {
        // 137 followed by eight zero-padded digits always gives an 11-digit phone; for example,
        // nextInt returning 42 gives 13700000042.
        String phone = String.format("137%08d", new Random().nextInt(100000000));
        // Requesting the SMS with driverType 1 and verifying the code the backend last issued for
        // this phone both happen before the screen opens, so the phone is already verified when
        // the documents are submitted.
        Servers.api("", "main/driver-register-send-sms", "phoneNum", phone, "driverType", "1", "codes", "1");
        Servers.api("", "main/verify-code-from-register", "code", Servers.backend().lastCode(phone), "cardNum", "1", "phoneNum", phone);
        // This RegisterActivity is opened only so that the test can check at the end that a
        // finished registration also finishes it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        NewDesignated activity = open(phone).get();
        int shots = 0;
        for (int slot : new int[]{R.id.af_drive_license, R.id.af_idcard_front, R.id.af_idcard_back}) {
            camera(activity, slot);
            Photos.shoot(activity);
            // n copies the running count into a local, because the lambda needs an effectively
            // final value and shots changes on every pass.
            int n = ++shots;
            Servers.waitFor(() -> activity.successPicCount == n);
        }
        Servers.tap(activity.findViewById(R.id.NextStep_Button));
        // All three photos are present but the agreement box is still unchecked, so Next only
        // shows the agreement toast and nothing is submitted yet.
        assertEquals("请先阅读并同意《服务员合作协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.agreement_Check)).setChecked(true);
        Servers.tap(activity.findViewById(R.id.NextStep_Button));
        Servers.waitFor(activity::isFinishing);
        // The started Intent is both checked to target LoginActivity and reused to build the login
        // screen, so that screen gets exactly the extras the registration sent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(register.isFinishing());
        // Both the name and the type "1" must reach the backend's stored registration for this
        // phone.
        assertEquals("赵六", Servers.backend().registration(phone).get("name"));
        assertEquals("1", Servers.backend().registration(phone).get("type"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.Cell_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.Login_Password)).setText("123456");
        // Signing in with the fresh account and the password "123456" must end in the under-review
        // toast, and the login screen stays open.
        login.findViewById(R.id.Sign_in).performClick();
        Servers.waitFor(() -> "账号审核中，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void oneDocumentThreeTimesIsNotEveryDocumentAndLeavesWithTheScreen() throws Exception {
        ActivityController<NewDesignated> screen = open("13711112222");
        NewDesignated activity = screen.get();
        ((CheckBox) activity.findViewById(R.id.agreement_Check)).setChecked(true);
        File photo = null;
        // Three shots of the front ID slot raise successPicCount to 3, the same count the first
        // test reaches with three different documents. Next still answers with the upload-all
        // toast.
        for (int shots = 1; shots <= 3; shots++) {
            camera(activity, R.id.af_idcard_front);
            photo = Photos.shoot(activity);
            int n = shots;
            Servers.waitFor(() -> activity.successPicCount == n);
        }
        Servers.tap(activity.findViewById(R.id.NextStep_Button));
        assertEquals("请上传全部图片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The assertion message is the path itself, so a failure shows where the photo was stored.
        // The photo has to sit under the app's external files directory.
        assertTrue(photo.getPath(), photo.getPath().startsWith(activity.getExternalFilesDir(null).getPath()));
        screen.pause().stop().destroy();
        // After pause, stop and destroy, the folder that held the photo must list no files.
        assertEquals(0, photo.getParentFile().list().length);
    }
}
