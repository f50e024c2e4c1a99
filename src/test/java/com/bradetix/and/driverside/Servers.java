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

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bradetix.and.driverside.activity.ReflectActivity;
import com.bradetix.and.driverside.data.bean.InformationBean;
import com.bradetix.and.driverside.data.bean.OrderListRes;
import com.bradetix.and.driverside.data.bean.PaymentBean;
import com.bradetix.and.driverside.data.bean.RobBean;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import org.robolectric.RuntimeEnvironment;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import rx.Subscriber;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

/** One backend stand-in for the whole test run, and waiting for what the app does off the main thread. */
public final class Servers {
    /**
     * Created once per JVM and shared by every test. Nothing here stops it.
     */
    private static Backend backend;

    public static synchronized Backend backend() {
        // Library statics outlive a test, unlike a process: ButterKnife's click switch (turned back on by a task that an ended
        // test's looper dropped) and FileProvider's roots (the previous test's storage folders).
        try {
            // These are private fields read by reflection. If a library renames them, every test
            // fails with the AssertionError below.
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            // true lets the next click through. A stale false would make the first tap of a test
            // do nothing.
            clicks.setBoolean(null, true);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The library resets at the top run on every call; only the backend start is one-time.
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
        // LoginActivity finishes after starting HomeActivity, so callers can read that start from
        // its shadow.
        waitFor(login::isFinishing);
        return login;
    }

    /** A form POST to the backend as a driver holding the token ("" for the public paths, token() for the signed-in one). */
    public static JsonObject api(String token, String path, String... kv) throws Exception {
        // The token travels in the query string; the body carries only the form pairs.
        HttpURLConnection c = (HttpURLConnection) new URL(backend().apiUrl() + "/" + path + "?access-token=" + token).openConnection();
        c.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        // kv alternates name and value, and an odd length throws. Only values are URL-encoded. For
        // example, ("a", "1 2") gives "&a=1+2".
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // setDoOutput makes this a POST.
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        // getInputStream throws on an HTTP error status, so a failed call fails the test instead
        // of returning a body.
        return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static String token() {
        // "" when nobody is signed in.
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
        // The limit is 30 s of real time, not looper time.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each pass runs callbacks that worker threads posted to the main thread. The sleep
            // gives those threads time to work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs what the satisfying step posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the device near 天安门 and waits for the app's position. */
    public static void locate() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.909);
        fix.setLongitude(116.398);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Waits until the app's own listener has stored the fix, not just until it was simulated.
        waitFor(() -> App.getInstance().getGloPosinfo().bdLocation != null);
    }

    /** Signs the driver in near 天安门 and opens HomeActivity as LoginActivity does; online through TimerFragment's toggle. */
    public static ActivityController<HomeActivity> home(String phone, boolean online) throws Exception {
        locate();
        // ShadowMediaPlayer rejects a data source with no registered info. This one gets a 500 ms
        // duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + App.getInstance().getPackageName() + "/" + R.raw.onlinevoice), new ShadowMediaPlayer.MediaInfo(500, 0));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(signIn(phone)).getNextStartedActivity()).setup();
        if (online) {
            home.get().findViewById(R.id.al_toggl_bt).performClick();
            // The toggle is done once it has stored a non-empty "state".
            waitFor(() -> !TextUtils.isEmpty(JUtils.getSharedPreference().getString("state", "")));
        }
        return home;
    }

    /** Signs a seeded driver in and opens HomeActivity as the login hands over; returns once it has stored the driver's profile. */
    public static HomeActivity home(String phone) throws Exception {
        HomeActivity home = next(signIn(phone), HomeActivity.class);
        waitFor(() -> !JUtils.getSharedPreference().getString("SJ_balance", "").isEmpty()
                && !JUtils.getSharedPreference().getString("xingji", "").isEmpty());
        return home;
    }

    /** Taps a drawer item of HomeActivity and shows the screen it starts. */
    public static <T extends Activity> T drawer(HomeActivity home, int item) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // next does not wait, so the menu item must start its activity synchronously. Otherwise
        // the intent is null and this throws.
        return next(home);
    }

    /** Shows the screen an activity started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Throws NullPointerException if nothing was started.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The wallet (ReflectActivity) opened from HomeActivity's drawer. */
    public static ReflectActivity wallet(String phone) throws Exception {
        HomeActivity home = home(phone);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.reflect_item, 0);
        return next(home, ReflectActivity.class);
    }

    /** Makes the Alipay app count as installed (something opens its alipays: links). */
    public static void alipayInstalled() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        // This matches the exact alipays URI built below.
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.eg.android.AlipayGphone.Scheme";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    /** Creates the activity of the given type that `from` starts (waiting for it). */
    public static <A extends Activity> A next(Activity from, Class<A> type) throws Exception {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Waits until `from` starts an activity of the given type and returns its intent (other started ones are dropped). */
    public static Intent started(Activity from, Class<? extends Activity> type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Intents are drained in order until one matches. Earlier non-matching ones are
            // dropped for good, and implicit intents without a component are skipped.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs one of the app's own requests (UserNetWorks, PayNetWork) and returns its answer. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<Subscriber<T>> request) throws Exception {
        // An atomic slot, because the request answers on another thread.
        AtomicReference<Object> out = new AtomicReference<>();
        request.accept(new Subscriber<T>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                // Errors share the slot with results and are rethrown below. A request that only
                // completes leaves the slot empty, so waitFor times out.
                out.set(e);
            }

            public void onNext(T t) {
                out.set(t);
            }
        });
        waitFor(() -> out.get() != null);
        if (out.get() instanceof Throwable) throw new AssertionError((Throwable) out.get());
        return (T) out.get();
    }

    /** A new type-1 order the signed-in driver grabs and drives to settled (6.2 km, 29.6 yuan, unpaid) with the app's trip calls. */
    public static String settledOrder(String beginAddress) throws Exception {
        return settledOrder(beginAddress, () -> {
        });
    }

    /** The same, running underWay while the trip is under way (after start-off, before settling). */
    public static String settledOrder(String beginAddress, Runnable underWay) throws Exception {
        // The start is near the fix that locate() gives. The end coordinates are the ones
        // settlement reports.
        String id = "" + backend().createOrder(1, "13900000009", 39.9087, 116.3975, beginAddress, 39.9334, 116.4540, "三里屯");
        // The trip calls run in order: grab, the two order steps, then set-out. underWay runs
        // between set-out and payment.
        assertEquals("SUCCESS", Servers.<RobBean>call(s -> UserNetWorks.getHomeRob(id, s)).getReturn_code());
        assertEquals("SUCCESS", Servers.<SmsResponce>call(s -> UserNetWorks.getMainOrder(id, s)).getReturn_code());
        assertEquals("SUCCESS", Servers.<SmsResponce>call(s -> UserNetWorks.getMainQWOrder(id, s)).getReturn_code());
        assertEquals("SUCCESS", Servers.<SmsResponce>call(s -> UserNetWorks.getHomeSetout(id, s)).getReturn_code());
        underWay.run();
        // "6200" is the distance in metres, 6.2 km. Longitude comes before latitude.
        assertEquals("SUCCESS", Servers.<PaymentBean>call(s -> UserNetWorks.getPayment(id, "6200", "116.4540", "39.9334", s)).getReturn_code());
        return id;
    }

    /** The signed-in driver's balance as the server reports it. */
    public static double balance() throws Exception {
        // parseDouble throws if the reported balance is empty or not a number.
        return Double.parseDouble(Servers.<InformationBean>call(s -> UserNetWorks.getInformation("", s)).getReturn_body().getBalance());
    }

    /** The signed-in driver's order as the order list gives it (the newest ten). */
    public static OrderListRes.ReturnBodyBean listed(String orderId) throws Exception {
        String type = JUtils.getSharedPreference().getString("driverType", "");
        // Only the first page of ten is read, so an order older than the newest ten fails with
        // "not listed".
        for (OrderListRes.ReturnBodyBean o : Servers.<OrderListRes>call(s -> UserNetWorks.getOrderList(type, "10", "1", "", "", s)).getReturn_body())
            if (o.getOrderId().equals(orderId)) return o;
        throw new AssertionError("order " + orderId + " not listed");
    }

    /** The row of a list (RecyclerView) under root that shows the text, or null. */
    public static View row(View root, String text) {
        // A RecyclerView's children are only its laid-out rows; rows scrolled out of view are not
        // searched.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getChildCount(); i++)
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = row(((ViewGroup) root).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        // The whole text must match exactly; a substring is not enough.
        if (v instanceof TextView) return ((TextView) v).getText().toString().equals(text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** A driver's tap; ButterKnife ignores every later tap until the main looper has run once after it. */
    public static void tap(View view) {
        view.performClick();
        // The idle re-enables ButterKnife's clicks, so the next tap is accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
