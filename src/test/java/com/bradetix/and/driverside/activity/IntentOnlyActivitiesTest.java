/*
 * Exercises activities that are opened straight from an intent with extras, not through a screen
 * flow: deposit payment, driver registration with three images, CarActivity's extras, the offline
 * map download and the points-mall page. For registration, designated first sends and verifies an
 * SMS code with plain HTTP posts to the backend, then builds DesignatedActivity with a name, ID
 * number and phone. Uploads are confirmed by polling the object store until each image exists.
 */
package com.bradetix.and.driverside.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.data.bean.AliPayResult;
import com.bradetix.and.driverside.wxapi.WXPayEntryActivity;
import com.jude.utils.JUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntentOnlyActivitiesTest {
    /**
     * Posts the form as UTF-8 when one is given, or sends a plain GET when form is null, and
     * returns the HTTP status. Callers use it both to register and to check that an uploaded
     * object exists.
     */
    private static int post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    /**
     * Collects every AliPayResult posted on the default EventBus; the class and its subscriber
     * method are public so EventBus can call them.
     */
    public static class AliPayAnswers {
        final List<AliPayResult> answers = new ArrayList<>();

        @Subscribe
        public void on(AliPayResult answer) {
            answers.add(answer);
        }
    }

    @Test
    public void depositByWeChatOrAlipayAnswersUnpaid() throws Exception {
        Servers.signIn("13800000002");
        // The DepositMoney extra must be shown as it is in balance_Text.
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class,
                new Intent().putExtra("DepositMoney", "300")).setup().get();
        assertEquals("300", ((TextView) deposit.findViewById(R.id.balance_Text)).getText().toString());
        // Marking WeChat as installed lets the payment reach WXPayEntryActivity; the flag is reset
        // in finally so other tests see it as not installed.
        WXAPIFactory.setInstalled(true);
        try {
            deposit.findViewById(R.id.af_wechat).performClick();
            Servers.waitFor(() -> WXPayEntryActivity.class.getName().equals(
                    shadowOf(deposit).peekNextStartedActivity().getComponent().getClassName()));
            // The entry activity, built from the started intent, must finish straight away.
            assertTrue(Servers.<WXPayEntryActivity>next(deposit).isFinishing());
        } finally {
            WXAPIFactory.setInstalled(false);
        }
        AliPayAnswers alipay = new AliPayAnswers();
        // Registered only around the Alipay click and always unregistered, so the subscriber does
        // not linger on the shared bus.
        EventBus.getDefault().register(alipay);
        try {
            deposit.findViewById(R.id.af_alipay).performClick();
            Servers.waitFor(() -> !alipay.answers.isEmpty());
        } finally {
            EventBus.getDefault().unregister(alipay);
        }
        // The first Alipay answer reports no success, and the deposit screen stays open.
        assertFalse(alipay.answers.get(0).isSuccess());
        assertFalse(deposit.isFinishing());
    }

    private static DesignatedActivity designated(String phone) throws Exception {
        // Sends the registration SMS for the phone and verifies it with the code the backend
        // recorded, so the phone is ready to register before the activity opens.
        String api = Servers.backend().apiUrl();
        post(api + "/main/driver-register-send-sms", "driverType=1&codes=&phoneNum=" + phone);
        post(api + "/main/verify-code-from-register", "cardNum=110101199001011234&phoneNum=" + phone
                + "&code=" + Servers.backend().lastCode(phone));
        return Robolectric.buildActivity(DesignatedActivity.class, new Intent()
                .putExtra("name", "赵师傅").putExtra("id", "110101199001011234").putExtra("phone", phone)).setup().get();
    }

    @Test
    public void designatedUploadsTheThreeImagesAndRegisters() throws Exception {
        // Builds an eight-digit suffix from the clock: the milliseconds modulo 10^8, plus 10^8,
        // minus the leading 1. For example, 345 becomes 100000345, then 00000345, giving
        // 13900000345.
        String phone = "139" + (System.currentTimeMillis() % 100000000 + 100000000L + "").substring(1);
        DesignatedActivity designated = designated(phone);
        // Each box opens the picker dialog; choosing XiCe_pickPhoto and answering with a gallery
        // image fills that box.
        for (int box : new int[]{R.id.Drivers_License, R.id.ID_Just, R.id.ID_Back}) {
            Servers.tap(designated.findViewById(box));
            ShadowDialog.getLatestDialog().findViewById(R.id.XiCe_pickPhoto).performClick();
            ModifyMeActivityTest.pickFromGallery(designated);
        }
        for (String folder : new String[]{"drivingLicense", "cardUp", "cardDown"}) {
            // Each image is expected at the endpoint, then localhost, the folder, today's date as
            // yyyy-MM-dd and phone.png; polling until a GET returns 200 makes sure every upload
            // has finished before Next is tapped.
            String object = Servers.backend().ossEndpoint() + "/localhost/" + folder + "/"
                    + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/" + phone + ".png";
            Servers.waitFor(() -> post(object, null) == 200);
        }
        Servers.tap(designated.findViewById(R.id.NextStep_Button));
        // Five seconds of main-looper time let the registration request and what follows it run
        // before the activity is expected to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Servers.waitFor(designated::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void designatedWithoutEveryImageDoesNotRegister() throws Exception {
        // Uses the same padding trick as the other registration test, giving an eight-digit suffix
        // after 139.
        String phone = "139" + (System.currentTimeMillis() % 100000000 + 200000000L + "").substring(1);
        DesignatedActivity designated = designated(phone);
        Servers.tap(designated.findViewById(R.id.Drivers_License));
        ShadowDialog.getLatestDialog().findViewById(R.id.XiCe_pickPhoto).performClick();
        // A file app whose provider answers no cursor: the licence is not taken.
        shadowOf(designated).receiveResult(shadowOf(designated).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.files/licence.png")));
        // Only the front ID image is picked successfully, so Next must refuse with a toast, and
        // the activity must still be open after five seconds.
        Servers.tap(designated.findViewById(R.id.ID_Just));
        ShadowDialog.getLatestDialog().findViewById(R.id.XiCe_pickPhoto).performClick();
        ModifyMeActivityTest.pickFromGallery(designated);
        Servers.tap(designated.findViewById(R.id.NextStep_Button));
        assertEquals("请上传全部图片", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(designated.isFinishing());
    }

    @Test
    public void carReadsItsExtras() {
        CarActivity car = Robolectric.buildActivity(CarActivity.class, new Intent().putExtra("nameEditText", "赵师傅")
                .putExtra("IDEditText", "110101199001011234").putExtra("et_phoneNum", "13900000000").putExtra("Choice", "1"))
                .setup().get();
        // Each extra must land in its own field, joined here with spaces so that one comparison
        // checks all four.
        assertEquals("赵师傅 110101199001011234 13900000000 1", car.nameStr + " " + car.IDStr + " " + car.iPhoneStr + " " + car.ChoiceStr);
    }

    @Test
    public void downloadOfflineMapStartsTheCurrentCity() throws Exception {
        Servers.backend();
        TGDriverCheckInActivityTest.locateAtTiananmen();
        DownloadOfflineMapActivity download = Robolectric.buildActivity(DownloadOfflineMapActivity.class).setup().get();
        // The current city starts out not cached.
        assertEquals("未缓存", ((TextView) download.findViewById(R.id.offLineState)).getText().toString());
        ViewGroup bar = download.findViewById(R.id.actionbar_al);
        // The last child of the action bar is the control that starts the download.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        assertEquals("开始下载离线地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointsMallGetsTheToken() throws Exception {
        Servers.signIn("13800000001");
        JFSCActivity mall = Robolectric.buildActivity(JFSCActivity.class).setup().get();
        // The token saved at sign-in must be appended to the mall URL that the WebView loads.
        String token = JUtils.getSharedPreference().getString("Access_token", "");
        assertFalse(token.isEmpty());
        assertEquals("https://shop.points-mall.example/index.php?r=index/index&access-token=" + token,
                shadowOf((WebView) mall.findViewById(R.id.mail_open_html)).getLastLoadedUrl());
    }
}
