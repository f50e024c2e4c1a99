/*
 * Receives broadcasts, reads the "getCouponId" string extra and hands it to the Message callback.
 * Call setMessage before any broadcast arrives, because onReceive calls the callback directly.
 */
package com.bradetix.and.driverside.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiverHome extends BroadcastReceiver {
    private Message message;

    @Override
    public void onReceive(Context context, Intent intent) {
        String content = intent.getStringExtra("getCouponId");
        message.getMsg(content);
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public interface Message {
        void getMsg(String msg);
    }
}
