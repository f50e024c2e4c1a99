package com.bradetix.and.driverside.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Duration and date texts.
 */
public class DateUtil {

    /**
     * Seconds as a duration "HH:mm:ss", e.g. "360" gives "00:06:00".
     */
    public static String transSecondsToTime(String seconds) {
        // Text that is not a number throws NumberFormatException; surrounding spaces are allowed.
        return transSecondsToTime(Integer.parseInt(seconds.trim()));
    }

    public static String transSecondsToTime(int seconds) {
        // Negative values show as 00:00:00. Hours do not wrap, so 90000 gives 25:00:00.
        if (seconds < 0)
            seconds = 0;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * Epoch seconds as "yyyy-MM-dd HH:mm" in the device's time zone.
     */
    public static String parseTime(String epochSeconds) {
        // Seconds become milliseconds. For example, "0" is 1970-01-01 00:00 UTC, shown in local
        // time.
        long millis = Long.parseLong(epochSeconds.trim()) * 1000;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
