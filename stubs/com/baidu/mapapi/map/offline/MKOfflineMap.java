// Stand-in for Baidu Map SDK's MKOfflineMap: cities from com/baidu/places.json, per-city download state advanced on a Handler.
package com.baidu.mapapi.map.offline;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.baidu.mapapi.PlacesData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Downloads are simulated, unlike the SDK, which fetches each city's package over the network:
 * start adds 10 to the ratio every 500 ms on the main looper and reports TYPE_DOWNLOAD_UPDATE with
 * the city id at each step. For example, a city paused at 30 resumes from 30 and reaches FINISHED
 * after seven more steps, which is 3.5 s.
 */
public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;

    private static final int STEP_RATIO = 10;
    private static final long STEP_MILLIS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, MKOLUpdateElement> elements = new LinkedHashMap<>();
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public ArrayList<MKOLSearchRecord> getHotCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<>();
        for (PlacesData.City city : PlacesData.cities()) {
            if (city.hot) {
                list.add(record(city));
            }
        }
        return list;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<>();
        for (PlacesData.City city : PlacesData.cities()) {
            list.add(record(city));
        }
        return list;
    }

    public ArrayList<MKOLSearchRecord> searchCity(String name) {
        ArrayList<MKOLSearchRecord> list = new ArrayList<>();
        for (PlacesData.City city : PlacesData.citiesNamed(name)) {
            list.add(record(city));
        }
        return list.isEmpty() ? null : list;
    }

    public boolean start(int cityID) {
        PlacesData.City city = PlacesData.city(cityID);
        if (city == null) {
            return false;
        }
        MKOLUpdateElement e = elements.get(cityID);
        if (e == null) {
            e = new MKOLUpdateElement();
            e.cityID = city.id;
            e.cityName = city.name;
            elements.put(cityID, e);
        }
        if (e.status == MKOLUpdateElement.DOWNLOADING || e.status == MKOLUpdateElement.FINISHED) {
            return false;
        }
        e.status = MKOLUpdateElement.DOWNLOADING;
        schedule(new Step(e), e);
        return true;
    }

    public boolean pause(int cityID) {
        MKOLUpdateElement e = elements.get(cityID);
        if (e == null || e.status != MKOLUpdateElement.DOWNLOADING) {
            return false;
        }
        e.status = MKOLUpdateElement.SUSPENDED;
        handler.removeCallbacksAndMessages(e);
        return true;
    }

    public boolean remove(int cityID) {
        MKOLUpdateElement e = elements.remove(cityID);
        if (e == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(e);
        return true;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return elements.isEmpty() ? null : new ArrayList<>(elements.values());
    }

    public MKOLUpdateElement getUpdateInfo(int cityID) {
        return elements.get(cityID);
    }

    // Imports packages put on external storage under BaiduMapSDKNew/vmp, one file per city named by its city id.
    public int importOfflineData() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "BaiduMapSDKNew/vmp").listFiles();
        int count = 0;
        if (files != null) {
            for (File file : files) {
                String id = file.getName().split("\\.")[0];
                PlacesData.City city = id.matches("\\d+") ? PlacesData.city(Integer.parseInt(id)) : null;
                if (city == null) {
                    continue;
                }
                MKOLUpdateElement e = elements.get(city.id);
                if (e != null && e.status == MKOLUpdateElement.FINISHED) {
                    continue;
                }
                if (e == null) {
                    e = new MKOLUpdateElement();
                    e.cityID = city.id;
                    e.cityName = city.name;
                    elements.put(city.id, e);
                }
                handler.removeCallbacksAndMessages(e);
                // Only the file name is used: the file's content is never read, and the city is
                // marked finished at once.
                e.ratio = 100;
                e.status = MKOLUpdateElement.FINISHED;
                count++;
            }
        }
        if (count > 0 && listener != null) {
            listener.onGetOfflineMapState(TYPE_NEW_OFFLINE, count);
        }
        return count;
    }

    private void schedule(Runnable step, MKOLUpdateElement e) {
        handler.postAtTime(step, e, SystemClock.uptimeMillis() + STEP_MILLIS);
    }

    private static MKOLSearchRecord record(PlacesData.City city) {
        MKOLSearchRecord r = new MKOLSearchRecord();
        r.cityID = city.id;
        r.cityName = city.name;
        r.size = city.size;
        return r;
    }

    private class Step implements Runnable {
        private final MKOLUpdateElement element;

        Step(MKOLUpdateElement element) {
            this.element = element;
        }

        @Override
        public void run() {
            element.ratio = Math.min(100, element.ratio + STEP_RATIO);
            if (element.ratio == 100) {
                element.status = MKOLUpdateElement.FINISHED;
            } else {
                schedule(this, element);
            }
            if (listener != null) {
                listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, element.cityID);
            }
        }
    }
}
