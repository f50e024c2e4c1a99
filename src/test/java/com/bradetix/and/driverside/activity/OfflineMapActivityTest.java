/*
 * Tests the offline map screen, reached from ManualActivity's offline button, under Robolectric.
 * tap searches the decor view for a TextView with a given label and clicks it, which is how the
 * screen's search, stop and delete controls are pressed. Main-looper time is advanced by hand to
 * move downloads on. One test checks the city lists, download progress, pause and removal; the
 * other checks that a closed screen's state text stops changing.
 */
package com.bradetix.and.driverside.activity;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapActivityTest {
    /**
     * Searches the view tree depth first for a TextView whose text equals text and clicks it. If
     * performClick returns false, the search goes on with later siblings. It returns false when
     * nothing matches or nothing accepts the click.
     */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void searchDownloadsPausesAndRemovesACity() throws Exception {
        ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
        manual.findViewById(R.id.offline_ImageView).performClick();
        // Idling the main looper lets work posted by the click run before the next screen is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        OfflineMapActivity offline = Servers.next(manual);
        // The first hot-city row must combine the city name, a number in parentheses and the size,
        // exactly as written here.
        assertEquals("北京市(131)   --59.0M", ((ListView) offline.findViewById(R.id.hotcitylist)).getAdapter().getItem(0));
        assertEquals(5, ((ListView) offline.findViewById(R.id.allcitylist)).getAdapter().getCount());
        TextView state = offline.findViewById(R.id.state);
        ListView local = offline.findViewById(R.id.localmaplist);

        ((EditText) offline.findViewById(R.id.city)).setText("上海");
        tap(offline.getWindow().getDecorView(), "搜索");
        // One second of main-looper time must bring the searched city to 20% and add one entry to
        // the local map list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("上海市 : 20%", state.getText().toString());
        assertEquals(1, local.getAdapter().getCount());

        tap(offline.getWindow().getDecorView(), "停止");
        // Stopping shows a toast with the city id 289 for the city searched.
        assertEquals("暂停下载离线地图. cityid: 289", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // A further second passes with the state text unchanged, which shows the download is
        // paused rather than still running.
        assertEquals("上海市 : 20%", state.getText().toString());

        tap(offline.getWindow().getDecorView(), "删除");
        assertEquals("删除离线地图. cityid: 289", ShadowToast.getTextOfLatestToast());
        // Deleting the same city must leave the local map list empty.
        assertEquals(0, local.getAdapter().getCount());
    }

    @Test
    public void aDownloadStillRunningNoLongerReachesTheClosedScreen() throws Exception {
        ManualActivity manual = Robolectric.buildActivity(ManualActivity.class).setup().get();
        manual.findViewById(R.id.offline_ImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The controller is kept so that the test can destroy this screen later; the screen is
        // built from the Intent that ManualActivity started.
        ActivityController<OfflineMapActivity> screen = Robolectric.buildActivity(OfflineMapActivity.class, shadowOf(manual).getNextStartedActivity()).setup();
        // closing pauses only the city searched last, so 上海 keeps downloading
        for (String city : new String[]{"上海", "杭州"}) {
            ((EditText) screen.get().findViewById(R.id.city)).setText(city);
            tap(screen.get().getWindow().getDecorView(), "搜索");
        }
        screen.pause().stop().destroy();
        TextView state = screen.get().findViewById(R.id.state);
        // The state text is captured right after destroy and must still read the same after
        // another second of main-looper time.
        String shown = state.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(shown, state.getText().toString());
    }
}
