package com.bradetix.and.driverside;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.EditText;

import com.bradetix.and.driverside.activity.HomeActivity;
import com.bradetix.and.driverside.activity.LoginActivity;
import com.bradetix.and.driverside.service.RemoteService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.utils.JUtils;

import org.robolectric.Robolectric;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** One backend stand-in for the whole test run, and waiting for what the app does off the main thread. */
public final class Servers {
    private static Backend backend;

    public static synchronized Backend backend() {
        // Library statics outlive a test, unlike a process: ButterKnife's click switch (turned back on by a task that an ended
        // test's looper dropped) and FileProvider's roots (the previous test's storage folders).
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (backend == null) {
            backend = Backend.start();
            backend.setProperties();
        }
        return backend;
    }

    /** Logs a seeded driver (password 123456) in through LoginActivity, as a driver does; returns once it hands over to HomeActivity. */
    public static LoginActivity signIn(String phone) throws Exception {
        backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.Cell_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.Login_Password)).setText("123456");
        login.findViewById(R.id.Sign_in).performClick();
        waitFor(login::isFinishing);
        return login;
    }

    /** A form POST to the backend as a driver holding the token ("" for the public paths, token() for the signed-in one). */
    public static JsonObject api(String token, String path, String... kv) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend().apiUrl() + "/" + path + "?access-token=" + token).openConnection();
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static String token() {
        return JUtils.getSharedPreference().getString("Access_token", "");
    }

    /** Starts RemoteService with the intent, as Android does, and waits until the backend holds the driver's authenticated socket. */
    public static ServiceController<RemoteService> orderChannel(Intent intent, long driverId) throws Exception {
        ServiceController<RemoteService> c = Robolectric.buildService(RemoteService.class, intent).create().startCommand(0, 1);
        waitFor(() -> backend().listening(driverId));
        return c;
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the device near 天安门 and waits for the app's position. */
    public static void locate() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.909);
        fix.setLongitude(116.398);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        waitFor(() -> App.getInstance().getGloPosinfo().bdLocation != null);
    }

    /** Signs the driver in near 天安门 and opens HomeActivity as LoginActivity does; online through TimerFragment's toggle. */
    public static ActivityController<HomeActivity> home(String phone, boolean online) throws Exception {
        locate();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + App.getInstance().getPackageName() + "/" + R.raw.onlinevoice), new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(signIn(phone)).getNextStartedActivity()).setup();
        if (online) {
            home.get().findViewById(R.id.al_toggl_bt).performClick();
            waitFor(() -> !TextUtils.isEmpty(JUtils.getSharedPreference().getString("state", "")));
        }
        return home;
    }

    /** Signs a seeded driver in and opens HomeActivity; returns once it has stored the driver's profile. */
    public static HomeActivity home(String phone) throws Exception {
        HomeActivity home = next(signIn(phone));
        waitFor(() -> !JUtils.getSharedPreference().getString("xingji", "").isEmpty()
                && !JUtils.getSharedPreference().getString("userPhone", "").isEmpty());
        return home;
    }

    /** Taps a drawer item of HomeActivity and shows the screen it starts. */
    public static <T extends Activity> T drawer(HomeActivity home, int item) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return next(home);
    }

    /** Shows the screen an activity started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
