// Stand-in for the JPush SDK's Wi-Fi scanner: reads the real WifiManager.
package cn.jpush.android.cell;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiScanner {
    private final WifiManager wifiManager;

    public WifiScanner(Context ctx) {
        wifiManager = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiManager getWifiManager() {
        return wifiManager;
    }

    public boolean isAvailable() {
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    /** The last scan's access points: bssid, ssid and level of each. */
    public JSONArray getScanResults() {
        JSONArray array = new JSONArray();
        try {
            for (ScanResult result : wifiManager.getScanResults()) {
                array.put(new JSONObject().put("bssid", result.BSSID).put("ssid", result.SSID).put("level", result.level));
            }
        } catch (JSONException | SecurityException e) {
            return null;
        }
        return array;
    }
}
