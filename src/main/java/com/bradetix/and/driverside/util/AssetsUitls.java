/*
 * Parses two JSON assets into Java collections for the registration forms, sharing one readAsset
 * helper that loads a whole asset as UTF-8 text. One lazily created instance holds the context, so
 * the context passed on any later call is ignored. Each call re-reads and re-parses its file,
 * since nothing is cached. A malformed brand file lets JSONException escape, while a malformed
 * province file is reported as an IOException.
 */
package com.bradetix.and.driverside.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the registration pick lists from assets: car_brand.json, an object of brand name to an
 * array of model names, and provinces.json, an array of plate province abbreviations.
 */
public class AssetsUitls {

    private static final String CAR_BRAND_FILE = "car_brand.json";
    private static final String PROVINCES_FILE = "provinces.json";

    private static AssetsUitls instance;
    private final Context context;

    private AssetsUitls(Context context) {
        // The application context outlives any activity passed in, so the singleton does not keep
        // that activity alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized AssetsUitls getInstance(Context context) {
        if (instance == null)
            instance = new AssetsUitls(context);
        return instance;
    }

    public HashMap<String, ArrayList<String>> getCarBrandMap() throws IOException, JSONException {
        JSONObject brands = new JSONObject(readAsset(CAR_BRAND_FILE));
        HashMap<String, ArrayList<String>> map = new HashMap<>();
        // The brands end up in a HashMap, so their iteration order is not the order of the file.
        Iterator<String> keys = brands.keys();
        while (keys.hasNext()) {
            String brand = keys.next();
            // getJSONArray throws if a brand's value is not an array, and that fails the whole
            // load.
            JSONArray models = brands.getJSONArray(brand);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < models.length(); i++)
                list.add(models.getString(i));
            map.put(brand, list);
        }
        return map;
    }

    public List<String> getProvences() throws IOException {
        try {
            JSONArray provinces = new JSONArray(readAsset(PROVINCES_FILE));
            List<String> list = new ArrayList<>();
            for (int i = 0; i < provinces.length(); i++)
                list.add(provinces.getString(i));
            return list;
        } catch (JSONException e) {
            // Wrapping keeps IOException as the only checked exception callers of this method must
            // handle.
            throw new IOException("bad " + PROVINCES_FILE, e);
        }
    }

    private String readAsset(String name) throws IOException {
        InputStream in = context.getAssets().open(name);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 4 KB chunks until read returns -1 and decodes only at the end, so a multi-byte
            // character split across two chunks is still decoded correctly.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1)
                out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            // Runs whether reading succeeds or throws, so the asset stream is always closed once
            // opened.
            in.close();
        }
    }
}
