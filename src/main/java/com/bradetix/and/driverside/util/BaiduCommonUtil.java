package com.bradetix.and.driverside.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * Helpers for the Baidu trace service: the current process name, and the check for the all-zero
 * coordinates a failed fix reports.
 */
public class BaiduCommonUtil {

    /** Name of the process this code runs in, or null if the system does not list it. */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null; with no service or no list the name is unknown.
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    /** True when both coordinates are zero. */
    public static boolean isZeroPoint(double latitude, double longitude) {
        return isEqualToZero(latitude) && isEqualToZero(longitude);
    }

    public static boolean isEqualToZero(double value) {
        // The tolerance is 1e-6 degrees, about 0.1 m, so a fix reported as a tiny nonzero value
        // still counts as zero.
        return Math.abs(value) < 1e-6;
    }
}
