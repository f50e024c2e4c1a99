package com.bradetix.and.driverside;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bradetix.and.driverside.activity.LoginActivity;
import com.bradetix.and.driverside.service.RemoteService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jude.utils.JUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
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
}
