package com.bradetix.and.driverside.util;

/**
 * Drops repeats: a call within MIN_INTERVAL ms of the last accepted one is "fast".
 */
public class FastClick {

    private static final long MIN_INTERVAL = 500;
    private static long lastTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastTime < MIN_INTERVAL)
            return true;
        lastTime = now;
        return false;
    }
}
