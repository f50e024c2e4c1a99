/*
 * Robolectric tests for the driver's profile screen, which opens from the header image in home's
 * navigation drawer. pickFromGallery inserts an image row into MediaStore, writes a PNG to the
 * file path that row reports, and answers the screen's pick request with the row's URI, so the
 * avatar upload reads a real image. awaitToast waits for an exact toast text and then resets the
 * toast shadow, so a later wait for the same text cannot match an earlier toast. One test changes
 * avatar, name and sex in turn, one registers a new driver through the API to check the age
 * derived from the card number, and one checks what shows before the counts are fetched.
 */
package com.bradetix.and.driverside.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.jude.utils.JUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyMeActivityTest {
    static void picture(OutputStream out) throws Exception {
        try (OutputStream o = out) {
            // Writes a blank 40 by 40 PNG at full quality; try-with-resources closes the stream
            // even if compression throws.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** Answers the gallery pick the activity started last with a picture saved to the gallery. */
    static void pickFromGallery(Activity activity) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.png");
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert returns the new row's URI, and querying DATA on it gives the file path behind the
        // row.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        try (Cursor saved = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            saved.moveToFirst();
            File file = new File(saved.getString(0));
            // The parent directory may not exist in the test file system, so it is created before
            // the file is written.
            file.getParentFile().mkdirs();
            picture(new FileOutputStream(file));
        }
        // The gallery request must be the next started activity; the check fails if the screen
        // started something else first.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void awaitToast(String text) throws Exception {
        Servers.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Without this reset, the second and third waits for the same success text would pass at
        // once on the first toast.
        ShadowToast.reset();
    }

    private static ModifyMeActivity profile(String phone) throws Exception {
        HomeActivity home = Servers.home(phone);
        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.Me_Image).performClick();
        return Servers.next(home);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void avatarNameAndSexAreSaved() throws Exception {
        ModifyMeActivity me = profile("13800000002");
        assertEquals("男", text(me, R.id.Gender_Text));
        assertEquals("45岁", text(me, R.id.nianling_Text));
        // 27 hours is 1620 minutes, the lowest value allowed; the unit is stripped from the label
        // before parsing.
        assertTrue(Integer.parseInt(text(me, R.id.ZXSC_Text).replace("分钟", "")) >= 1620); // the seed's 27 hours online, and more since

        me.findViewById(R.id.dianji_Layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.XiCe_pickPhoto).performClick();
        pickFromGallery(me);
        awaitToast("修改成功");
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The avatar address saved under headImg is built from today's date in yyyy-MM-dd form and
        // the driver's phone.
        assertEquals("http://oss.driver-app.example/headImg/" + day + "/13800000002.png", JUtils.getSharedPreference().getString("headImg", ""));

        me.findViewById(R.id.XM_Layout).performClick();
        AlertDialog names = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) names.findViewById(R.id.edit_text)).setText("李师傅");
        names.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("修改成功");
        assertEquals("李师傅", text(me, R.id.Name_Text));

        me.findViewById(R.id.XB_Layout).performClick();
        Dialog sexes = ShadowDialog.getLatestDialog();
        // The sex dialog's option sits under the XiJi_takePhoto id; clicking it changes the gender
        // from its earlier value.
        sexes.findViewById(R.id.XiJi_takePhoto).performClick();
        awaitToast("修改成功");
        assertEquals("女", text(me, R.id.Gender_Text));
    }

    @Test
    public void aNewDriverIsAsOldAsItsIdCardSays() throws Exception {
        // Pads a random number to eight digits after the 137 prefix, so 42 gives 137 followed by
        // 00000042 and every run uses a new phone.
        String phone = String.format("137%08d", new Random().nextInt(100000000)), card = "110101199001011234";
        // Registration runs through the API in order: send a code, verify it with the card,
        // register, approve, then set a password through the retrieval flow.
        Servers.api("", "main/driver-register-send-sms", "phoneNum", phone);
        Servers.api("", "main/verify-code-from-register", "code", Servers.backend().lastCode(phone), "cardNum", card, "phoneNum", phone);
        Servers.api("", "main/driver-register", "name", "赵六", "cardNum", card, "type", "1", "phoneNum", phone);
        Servers.backend().approve(phone);
        Servers.api("", "main/retrieve-password-send-sms", "phoneNum", phone);
        Servers.api("", "main/retrieve-password", "phoneNum", phone, "code", Servers.backend().lastCode(phone), "password", "123456");
        // Age is just the current year minus 1990; the check does not depend on whether the
        // birthday has passed this year.
        assertEquals((LocalDate.now().getYear() - 1990) + "岁", text(profile(phone), R.id.nianling_Text));
    }

    @Test
    public void countsNotYetFetchedShowZeroAndTiersStartAtTheirThreshold() throws Exception {
        Servers.signIn("13800000001");
        // The screen is built directly, without home, so none of the counts home would fetch are
        // present yet.
        ModifyMeActivity me = Robolectric.buildActivity(ModifyMeActivity.class).setup().get();
        assertEquals("0分钟", text(me, R.id.ZXSC_Text));
        assertEquals("铜", text(me, R.id.xingji_TextView));
        // commit writes synchronously, so a screen built right after reads the value 1000 and
        // shows the higher tier.
        JUtils.getSharedPreference().edit().putString("xingji", "1000").commit(); // as HomeActivity stores the finished-order count
        assertEquals("钻石", text(Robolectric.buildActivity(ModifyMeActivity.class).setup().get(), R.id.xingji_TextView));
    }
}
