/*
 * Tests RegisterActivity, the first registration screen, under Robolectric. setUp touches the
 * backend and opens the screen, and type fills a field by id. One test checks the SMS countdown;
 * the other completes the portrait, name, ID, phone and code and checks what the next screen
 * receives and that the portrait is deleted on destroy.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetix.and.driverside.Photos;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private ActivityController<RegisterActivity> screen;
    private RegisterActivity activity;
    /**
     * JUnit creates a new instance for each test method, so every test gets its own random
     * 136-prefixed 11-digit phone; for example, 5 gives 13600000005.
     */
    private final String phone = String.format("136%08d", new Random().nextInt(100000000));

    @Before
    public void setUp() {
        Servers.backend();
        screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = screen.get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeIsIssuedAndTheCountdownStarts() throws Exception {
        type(R.id.et_phoneNum, phone);
        // Requesting a code must return one, and the verification button must then be disabled and
        // show the seconds-remaining text.
        assertNotNull(SmsCodes.request(activity));
        TextView button = activity.findViewById(R.id.Verification_TextView);
        assertFalse(button.isEnabled());
        assertEquals(true, button.getText().toString().endsWith("秒后再试"));
    }

    @Test
    public void portraitAndCodeOpenTheCarStep() throws Exception {
        Photos.installCamera(activity);
        // Special_Car is tapped before anything else. The test later expects the next screen to be
        // NewDesignatedZC.
        Servers.tap(activity.findViewById(R.id.Special_Car));
        Servers.tap(activity.findViewById(R.id.portrait_AutoLinearLayout));
        File portrait = Photos.shoot(activity);
        type(R.id.name_EditText, "赵六");
        type(R.id.ID_EditText, "110101199001011234");
        type(R.id.et_phoneNum, phone);
        type(R.id.et_verifyCode, SmsCodes.request(activity));
        Servers.tap(activity.findViewById(R.id.NextStep_Button));
        // The test waits with peek, which leaves the Intent in place, and then takes it with get
        // to check its target and extras.
        Servers.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDesignatedZC.class.getName(), next.getComponent().getClassName());
        assertEquals("赵六", next.getStringExtra("name"));
        assertEquals("110101199001011234", next.getStringExtra("id"));
        assertEquals(phone, next.getStringExtra("phone"));
        // The portrait must be stored under the app's external files directory, and it must no
        // longer exist once the screen is destroyed.
        assertTrue(portrait.getPath(), portrait.getPath().startsWith(activity.getExternalFilesDir(null).getPath()));
        screen.pause().stop().destroy();
        assertFalse(portrait.exists());
    }
}
