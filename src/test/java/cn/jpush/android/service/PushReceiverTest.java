/*
 * Sends one ordered broadcast carrying message text to a registered PushReceiver. It then checks
 * that the text appears as the body of a posted notification.
 */
package cn.jpush.android.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void incomingMessageIsShownAsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // A private test action with a not-exported registration means only this test's broadcast
        // reaches the receiver.
        app.registerReceiver(new PushReceiver(), new IntentFilter("test.push"), Context.RECEIVER_NOT_EXPORTED);
        // the receiver's key table is blank, so the message content travels under the key ""
        // ordered, because the message branch aborts the broadcast
        app.sendOrderedBroadcast(new Intent("test.push").setPackage(app.getPackageName()).putExtra("", "new order"), null);
        // Delivery and the receiver's work both run on the main looper, so without idling no
        // notification would be posted yet.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // get(0) relies on this broadcast having posted the only notification in the fresh test
        // application.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("new order", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
