/*
 * Robolectric tests for the manual screen, which is opened from the home drawer. Each test gets a
 * ManualActivity through Servers, taps one of its buttons, runs the main looper and checks the
 * screen or effect that results. open clicks a button and returns what Servers.next gives back, so
 * one manual screen can serve several opens in a row. page waits until a web view has been given
 * data and returns that HTML. The call test relies on the permission request coming before the
 * call, and the download test relies on idling the looper for fixed times before it checks the
 * dialog and the progress.
 */
package com.bradetix.and.driverside.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.util.TtsUtil;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ManualActivityTest {
    /**
     * Signs in the fixed test driver and opens the manual entry from the home drawer.
     */
    private static ManualActivity manual() throws Exception {
        return Servers.drawer(Servers.home("13800000001"), R.id.manual_item);
    }

    private static <T extends Activity> T open(ManualActivity manual, int button) throws Exception {
        manual.findViewById(button).performClick();
        // Idling the main looper runs the work the click posted, so the started activity exists
        // before Servers.next looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return Servers.next(manual);
    }

    private static String page(Activity activity) throws Exception {
        WebView web = activity.findViewById(R.id.mail_open_html);
        // The HTML arrives asynchronously, so this waits for a loadDataWithBaseURL call; reading
        // data before one would dereference null.
        Servers.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void noticesFareRulesAndOfflineMapsOpen() throws Exception {
        ManualActivity manual = manual();
        RecyclerView notices = ((BroadcastActivity) open(manual, R.id.notice_ImageView)).findViewById(R.id.recycler_view);
        // The notice list fills asynchronously, so the first row's text is read only once the list
        // has at least one child.
        Servers.waitFor(() -> notices.getChildCount() > 0);
        assertEquals("欢迎使用司机端，上线接单前请先完成拍照签到。",
                ((TextView) notices.getChildAt(0).findViewById(R.id.neirong_text)).getText().toString());
        // The same manual screen is reused, and each open clicks a different button; the fare page
        // only has to contain the expected heading text.
        assertTrue(page(open(manual, R.id.charge_ImageView)).contains("收费标准"));
        assertTrue(open(manual, R.id.offline_ImageView) instanceof OfflineMapActivity);
    }

    @Test
    public void voiceOffStopsSpeaking() throws Exception {
        Switch voice = ((VoiceActivity) open(manual(), R.id.broadcast_ImageView)).findViewById(R.id.voice_Switch);
        // Creating the TtsUtil instance and then idling lets any setup it posts run before the
        // switch state is asserted and speech starts.
        TtsUtil.getInstance();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(voice.isChecked());
        TtsUtil.getInstance().startSpeaking("语音开");
        // Text spoken before this click must reach the synthesizer, and text spoken after the
        // switch is turned off must not.
        voice.performClick();
        TtsUtil.getInstance().startSpeaking("语音关");
        assertTrue(SpeechSynthesizer.getSynthesizer().getSpokenTexts().contains("语音开"));
        assertFalse(SpeechSynthesizer.getSynthesizer().getSpokenTexts().contains("语音关"));
    }

    /**
     * Clicks customer service, then confirms with the dialog's positive button, idling after each
     * step so the dialog exists and its action runs.
     */
    private static void confirmCall(ManualActivity manual) {
        manual.findViewById(R.id.customerservice_ImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customerServiceIsCalled() throws Exception {
        ManualActivity manual = manual();
        confirmCall(manual);
        // the call permission is asked for first; the next call goes out once it is granted
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(manual).getNextStartedActivity().getAction());
        // Granting CALL_PHONE to the application means the second confirmation starts the call
        // intent and skips the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        confirmCall(manual);
        Intent call = shadowOf(manual).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel: 000-55550100", call.getDataString());
    }

    @Test
    public void hintDialogCancelsOrDownloadsTheCity() throws Exception {
        HomeActivity home = Servers.home("13800000001");
        // The location is fixed after home opens and before the manual screen is created from the
        // drawer.
        TGDriverCheckInActivityTest.locateAtTiananmen();
        ManualActivity manual = Servers.drawer(home, R.id.manual_item);
        manual.showDownloadHintDialog();
        manual.dialogPlus.findViewById(R.id.footer_close_button).performClick();
        // Closing is checked only after a second of idling, which gives the dismissal's posted
        // work time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(manual.dialogPlus.isShowing());
        manual.showDownloadHintDialog();
        manual.dialogPlus.findViewById(R.id.footer_confirm_button).performClick();
        // The toast is checked right after the click, before idling; after 500 ms of idling the
        // progress label is expected to show its first step.
        assertEquals("开始下载离线地图", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("正在离线:10%", manual.tv_download_progress.getText().toString());
    }
}
