/*
 * Holds fixed names and interval values shared by the tracking code; the intervals are plain
 * integers with no unit given here.
 */
package com.bradetix.and.driverside.baidu;

public final class Constants {

    public static final String TAG = "BaiduTraceSDK_V3";

    public static final int LOC_INTERVAL = 10;

    public static final String LAST_LOCATION = "last_location";

    // 定位周期
    public static final int DEFAULT_GATHER_INTERVAL = 5;

    // 打包周期
    public static final int DEFAULT_PACK_INTERVAL = 10;
}
