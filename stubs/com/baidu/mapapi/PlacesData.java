// Stand-in for the Baidu LBS server's city and POI data: the places file com/baidu/places.json that the Baidu stand-ins answer from.
package com.baidu.mapapi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlacesData {
    public static final double NEAR_METRES = 50000;

    public static final class City {
        public int id;
        public String name;
        public boolean hot;
        public int size;
        public final List<Place> places = new ArrayList<>();
    }

    public static final class Place {
        public String name;
        public String address;
        public double lat;
        public double lng;
        public City city;

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.location = new LatLng(lat, lng);
            return info;
        }
    }

    private static List<City> cities;

    public static synchronized List<City> cities() {
        if (cities != null) {
            return cities;
        }
        try (InputStream in = PlacesData.class.getResourceAsStream("/com/baidu/places.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            List<City> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject c = array.getJSONObject(i);
                City city = new City();
                city.id = c.getInt("id");
                city.name = c.getString("name");
                city.hot = c.getBoolean("hot");
                city.size = c.getInt("size");
                JSONArray ps = c.getJSONArray("places");
                for (int j = 0; j < ps.length(); j++) {
                    JSONObject p = ps.getJSONObject(j);
                    Place place = new Place();
                    place.name = p.getString("name");
                    place.address = p.getString("address");
                    place.lat = p.getDouble("lat");
                    place.lng = p.getDouble("lng");
                    place.city = city;
                    city.places.add(place);
                }
                list.add(city);
            }
            cities = list;
            return cities;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read com/baidu/places.json", e);
        }
    }

    public static City city(int id) {
        for (City c : cities()) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    // Cities whose name matches: "北京" and "北京市" both match 北京市.
    public static List<City> citiesNamed(String name) {
        List<City> found = new ArrayList<>();
        String key = name == null ? "" : name.trim();
        if (key.endsWith("市")) {
            key = key.substring(0, key.length() - 1);
        }
        if (key.isEmpty()) {
            return found;
        }
        for (City c : cities()) {
            if (c.name.contains(key)) {
                found.add(c);
            }
        }
        return found;
    }

    // Places within NEAR_METRES of the point, nearest first.
    public static List<Place> nearby(final double lat, final double lng) {
        List<Place> found = new ArrayList<>();
        for (City c : cities()) {
            for (Place p : c.places) {
                if (distance(lat, lng, p.lat, p.lng) <= NEAR_METRES) {
                    found.add(p);
                }
            }
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return found;
    }

    // Haversine distance in metres.
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
