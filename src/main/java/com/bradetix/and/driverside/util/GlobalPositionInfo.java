package com.bradetix.and.driverside.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app-wide current position. Owns a Baidu LocationClient that runs for the life of the
 * process and keeps bdLocation set to the latest fix (Baidu coordinates, with address, city and
 * nearby POIs). bdLocation stays null until the first fix; fixes at 0,0 (failed) are skipped.
 */
public class GlobalPositionInfo implements BDLocationListener {

    /**
     * Replaced whole on each fix. Read the reference once before reading several fields, so they
     * all come from the same fix.
     */
    public BDLocation bdLocation;

    private final LocationClient locationClient;

    public GlobalPositionInfo(Context context) {
        locationClient = new LocationClient(context);
        locationClient.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll gives Baidu latitude and longitude, the form BaiduMap draws in.
        option.setCoorType("bd09ll");
        // A new fix is requested every 5000 ms.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setIsNeedLocationPoiList(true);
        locationClient.setLocOption(option);
        // Nothing here stops the client, so updates go on for the life of the process.
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Skipping a failed fix keeps the last good position instead of jumping to 0,0.
        if (location == null || BaiduCommonUtil.isZeroPoint(location.getLatitude(), location.getLongitude())) {
            return;
        }
        bdLocation = location;
    }
}
