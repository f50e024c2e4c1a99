// Stand-in for iFlytek MSC's Setting (not served): whether the speech stand-ins write what they do to the log.
package com.iflytek.cloud;

public class Setting {
    static boolean showLog = true;

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
