package com.bradetix.and.driverside.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while the screen is off, so trace points are still gathered and uploaded:
 * the wake lock is taken when the screen goes off and released when it comes back on or the user
 * unlocks. The Baidu GPS status broadcast App also registers for needs no action here.
 */
public class TrackReceiver extends BroadcastReceiver {

    private final PowerManager.WakeLock wakeLock;

    /**
     * The lock is created and owned by the caller; this receiver only acquires and releases it.
     */
    public TrackReceiver(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Checking isHeld stops a repeated screen-off from acquiring twice, so one release
            // brings the lock back to free.
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            // Releasing a lock that is not held throws, so the check is needed; USER_PRESENT can
            // follow SCREEN_ON.
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
    }
}
