package com.bradetix.and.driverside.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the "getCouponId" string extra of each received broadcast to the registered Message
 * callback (the registration screen gets the chosen car brand this way).
 */
public class MyReceiver extends BroadcastReceiver {
    private Message message;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setMessage are dropped; a broadcast without the extra
        // passes null.
        if (message != null)
            message.getMsg(intent.getStringExtra("getCouponId"));
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public interface Message {
        void getMsg(String msg);
    }
}
