/*
 * Tests two behaviours of the app's HTTP layer. When the backend reports that the session was
 * replaced by another sign-in, the app empties its stored token, finishes home, and opens login
 * with a dialog. Every request carries the stored token as the access-token query parameter, added
 * next to any query the URL already has.
 */
package com.bradetix.and.driverside.data.net;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.activity.HomeActivity;
import com.bradetix.and.driverside.activity.LoginActivity;
import com.jude.utils.JUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoggingInterceptorTest {

    @Test
    public void loginElsewhereForcesLogoutToLoginsDialog() throws Exception {
        String phone = Servers.backend().addDriver(1);
        Intent home = shadowOf(Servers.signIn(phone)).getNextStartedActivity();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, home).setup();
        // Signing the same driver in again directly through the API, outside the app, is what the
        // app's session then sees as a login elsewhere.
        Servers.api("", "main/driver-login", "phoneNum", phone, "password", "123456");
        // Pausing and resuming home makes it reach the server again, so the new session state is
        // noticed.
        controller.pause().resume();
        ComponentName login = new ComponentName("com.bradetix.and.driverside", LoginActivity.class.getName());
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        // Each poll takes one intent off the application's started queue and keeps it in
        // started[0]. Polling continues until an intent targets LoginActivity, so any intents
        // before it are discarded.
        Servers.waitFor(() -> login.equals((started[0] = shadowOf(app).getNextStartedActivity()) == null ? null : started[0].getComponent()));
        Intent next = started[0];
        assertTrue(controller.get().isFinishing());
        assertEquals("1", next.getStringExtra("zhanghao"));
        // The token is emptied rather than removed, so the stored value is "" and not the null
        // default.
        assertEquals("", JUtils.getSharedPreference().getString("Access_token", null));
        // Building login from that intent, with its extra "zhanghao" set to "1", must open a
        // dialog showing the elsewhere-login message.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.edit_text);
        assertEquals("您的账号在其他地方登录", text.getText().toString());
    }

    @Test
    public void tokenJoinsAQueryTheUrlAlreadyHas() throws Exception {
        JUtils.getSharedPreference().edit().putString("Access_token", "t0k3n").commit();
        HttpUrl[] sent = new HttpUrl[1];
        // A network interceptor sees the request after the app's own interceptors have run, so it
        // records the final URL. The conditional only stores the URL before proceeding with the
        // unchanged request.
        OkHttpClient client = OkhttpUtils.getOkHttpClient().newBuilder()
                .addNetworkInterceptor(chain -> chain.proceed((sent[0] = chain.request().url()) == null ? null : chain.request()))
                .build();
        // The URL already has ?vid=1, so the token must be added as a second parameter while vid
        // stays intact.
        client.newCall(new Request.Builder().url(Servers.backend().apiUrl() + "/web/version?vid=1").build()).execute().close();
        assertEquals("1", sent[0].queryParameter("vid"));
        assertEquals("t0k3n", sent[0].queryParameter("access-token"));
    }
}
