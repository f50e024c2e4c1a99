// Stand-in for Baidu Location SDK's LocationClient: fixes come from the host LocationManager's last known location,
// delivered on the main looper on start() and then every scan span (>= 1000 ms) until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.PlacesData;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final int MAX_POIS = 10;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean scheduled;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            scheduled = false;
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && !scheduled && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
                scheduled = true;
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
        if (started && !scheduled && option.scanSpan >= 1000) {
            handler.postDelayed(tick, option.scanSpan);
            scheduled = true;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        scheduled = true;
        handler.post(tick);
    }

    public void stop() {
        started = false;
        scheduled = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Unlike Baidu's service, which works out a fresh fix and reverse-geocodes it, this reuses a
     * cached fix; address and city come from the nearest bundled place within 50 km, else stay
     * null.
     */
    private BDLocation locate() {
        BDLocation location = new BDLocation();
        Location fix = lastKnownLocation();
        if (fix == null) {
            return location;
        }
        location.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        location.direction = fix.getBearing();
        List<PlacesData.Place> near = PlacesData.nearby(fix.getLatitude(), fix.getLongitude());
        if (!near.isEmpty() && option.isNeedAddress) {
            PlacesData.Place nearest = near.get(0);
            location.address = new Address(nearest.address);
            location.city = nearest.city.name;
            location.cityCode = String.valueOf(nearest.city.id);
        }
        if (!near.isEmpty() && option.isNeedLocationPoiList) {
            List<Poi> pois = new ArrayList<>();
            for (PlacesData.Place place : near.subList(0, Math.min(MAX_POIS, near.size()))) {
                pois.add(new Poi(place.name));
            }
            location.poiList = pois;
        }
        return location;
    }

    /**
     * No new location request is made: the newest cached fix across providers wins however old,
     * and providers refused for lack of permission are skipped.
     */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                continue;
            }
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            } catch (SecurityException e) {
                // no location permission: this provider gives no fix
            }
        }
        return best;
    }
}
