package com.bradetix.and.driverside;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.bradetix.and.driverside.activity.HomeActivity;
import com.bradetix.and.driverside.activity.LoginActivity;
import com.jude.utils.JUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** One backend stand-in for the whole test run, and waiting for what the app does off the main thread. */
public final class Servers {
    private static Backend backend;

    public static synchronized Backend backend() {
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
}
