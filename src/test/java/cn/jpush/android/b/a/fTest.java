/*
 * Follows a pushed message from start to finish under Robolectric. An ordered broadcast to
 * PushReceiver posts a notification, and that notification's content intent opens PushActivity.
 * The test then calls the page's bridge of type f directly. It checks each call only by a visible
 * effect: a toast, a started activity, a new notification, and finally the message's notification
 * removed and the page finishing.
 */
package cn.jpush.android.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.ui.PopWinActivity;
import cn.jpush.android.ui.PushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class fTest {

    @Test
    public void actsOnAPushedMessageFromItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The receiver is registered as not exported under a test-only action, so only this app's
        // own package-targeted broadcast reaches it.
        app.registerReceiver(new PushReceiver(), new IntentFilter("test.push"), Context.RECEIVER_NOT_EXPORTED);
        // the receiver's key table is blank, so content and message id both travel under the key ""
        app.sendOrderedBroadcast(new Intent("test.push").setPackage(app.getPackageName()).putExtra("", "m1"), null);
        // Broadcasts are delivered on the main looper, so it must be idled before the notification
        // exists.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The lookup uses tag m1 and id 0, so the test expects the message id to serve as the
        // notification tag.
        Notification pushed = notifications.getNotification("m1", 0);

        // tapping the message's notification opens its page
        PushActivity page = Robolectric.buildActivity(PushActivity.class, shadowOf(pushed.contentIntent).getSavedIntent()).setup().get();
        f bridge = page.bridge;

        bridge.d("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The test expects the started intent's component to name the class passed as the first
        // argument.
        bridge.a(PopWinActivity.class.getName(), "extra");
        assertEquals(PopWinActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Any notification whose title extra equals title passes, since the test does not know the
        // new notification's tag or id.
        bridge.a("title", "content", "0");
        assertTrue(notifications.getAllNotifications().stream().anyMatch(n -> "title".equals(n.extras.getString(Notification.EXTRA_TITLE))));
        // report, remove the message's notification and close the page
        bridge.b("1002", "true", "true");
        // The notification first looked up by tag m1 and id 0 must no longer be posted.
        assertNull(notifications.getNotification("m1", 0));
        assertTrue(page.isFinishing());
    }
}
