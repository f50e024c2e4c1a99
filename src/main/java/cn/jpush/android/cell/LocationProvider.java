/*
 * Coordinates one location scan. The constructor builds a CellCollector, WifiScanner and
 * LocationCache from the context. start gathers cell JSON, Wi-Fi results and a recent cached
 * location, then hands control to the subclass through onScan. Each source is gated by its own
 * permission from the strings table, and a missing permission leaves that result null or empty
 * instead of failing. start runs at most once until stop clears the started flag, and requestScan
 * posts to handler, which this class never assigns itself, so handler must be set before
 * requestScan runs with state 1.
 */
package cn.jpush.android.cell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.telephony.CellLocation;
import android.widget.Toast;

import cn.jpush.android.util.Logger;
import cn.jpush.android.util.SystemUtil;

import java.util.Date;

import org.json.JSONArray;

public abstract class LocationProvider {
    public static int scanTimeout = 15000;
    public static boolean enabled = true;
    static boolean debug = false;
    /**
     * Read by index: entries 0 to 3 are the permissions checked by hasPermissions, and entry 4 is
     * the default key.
     */
    private static final String[] strings;
    final BroadcastReceiver receiver = new NetworkReceiver(this, (byte) 0);
    public String key;
    Context context;
    CellCollector cellCollector;
    WifiScanner wifiScanner;
    ScanHandler handler;
    /**
     * Only requestScan reads it here: a value of 1 allows a scan and is moved to 2.
     */
    int state;
    boolean scanPending;
    boolean wifiScanPending;
    private boolean wifiFound;
    long lastScanTime;
    private String lastCellKey;
    private int retryCount;
    boolean ignoreCache = false;
    int[] neighbourIds;
    int phase;
    JSONArray cellData;
    private LocationCache gpsStore;
    private JSONArray cachedCells;
    private boolean fallback = false;
    private boolean stopped = false;
    private final Date createdAt = new Date();
    private boolean started = false;
    protected boolean running;

    static {
        String[] encoded = {"", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }

    // strings are stored XOR-masked and unmasked once at class load
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 13;
                    break;
                case 1:
                    mask = 125;
                    break;
                case 2:
                    mask = 3;
                    break;
                case 3:
                    mask = 95;
                    break;
                default:
                    mask = 37;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    private LocationProvider(Context context) {
        // The provider keeps the application context, while the collectors receive the context
        // that was passed in.
        this.context = context.getApplicationContext();
        this.cellCollector = new CellCollector(context);
        this.wifiScanner = new WifiScanner(context);
        this.gpsStore = new LocationCache(context);
    }

    private LocationProvider(Context context, String key) {
        this(context);
        // A null or empty key falls back to strings[4].
        if (key == null || "".equals(key)) {
            this.key = strings[4];
        } else {
            this.key = key;
        }
    }

    private LocationProvider(Context context, String key, boolean ignoreCache) {
        this(context, key);
        this.ignoreCache = ignoreCache;
    }

    /**
     * The only public constructor; it chains through the private ones, so collector creation and
     * key defaulting always happen first. start later resets ignoreCache and fallback to false.
     */
    public LocationProvider(Context context, String key, boolean ignoreCache, boolean fallback) {
        this(context, key, ignoreCache);
        this.fallback = fallback;
    }

    /**
     * Does nothing unless the static debug flag is set.
     */
    void showDebugToast(Object message) {
        if (debug) {
            message.toString();
            Logger.debug();
            Toast.makeText(context, String.valueOf(message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when all four permissions named by strings[0] to strings[3] are granted.
     */
    private static boolean hasPermissions(Context context) {
        return SystemUtil.hasPermission(context, strings[2]) && SystemUtil.hasPermission(context, strings[3]) && SystemUtil.hasPermission(context, strings[0]) && SystemUtil.hasPermission(context, strings[1]);
    }

    /**
     * Maps a missing cached location to an empty string so callers never receive null.
     */
    public final String getCachedLocation() {
        String res = gpsStore.getLocation();
        if (res == null) {
            return "";
        }
        return res;
    }

    public abstract void onScan();

    public final void setCachedCells(JSONArray cachedCells) {
        this.cachedCells = cachedCells;
    }

    /**
     * Once start has run collectCellInfo and found a CDMA phone, a fresh CDMA array is read on
     * every call; otherwise the array from start or setCachedCells is returned.
     */
    public final JSONArray getCellArray() {
        if (!SystemUtil.hasPermission(context, strings[2])) {
            return null;
        }
        if (cellCollector.isCdma()) {
            return cellCollector.getCdmaCellArray();
        }
        return cachedCells;
    }

    public final void setCellData(JSONArray cellData) {
        this.cellData = cellData;
    }

    public final JSONArray getCellData() {
        if (cellData != null) {
            return cellData;
        }
        return null;
    }

    public final void requestScan() {
        // Ignored unless state is 1; moving to 2 means repeated calls post message 1 only once
        // until state is set back to 1.
        if (state == 1) {
            CellLocation.requestLocationUpdate();
            state = 2;
            handler.sendEmptyMessage(1);
            // With Wi-Fi on, a scan starts and no Wi-Fi wait is marked. With Wi-Fi off and no
            // fallback, message 5 is posted at once. With fallback, the time is recorded, and then
            // either message 5 follows after 8000 ms when enabled is false, or wifiScanPending is
            // set.
            if (wifiScanner.getWifiManager().isWifiEnabled()) {
                wifiScanner.getWifiManager().startScan();
                wifiScanPending = false;
            } else if (!fallback) {
                handler.sendEmptyMessageDelayed(5, 0);
            } else {
                lastScanTime = System.currentTimeMillis();
                if (!enabled) {
                    handler.sendEmptyMessageDelayed(5, 8000L);
                } else {
                    wifiScanPending = true;
                }
            }
        }
    }

    public final void start() {
        // Runs once until stop. It also clears fallback and ignoreCache, so the values given to
        // the constructor no longer apply after the first start.
        if (!started) {
            started = true;
            fallback = false;
            ignoreCache = false;
            // Cell JSON needs the permission at strings[2]; collectCellInfo also sets the CDMA and
            // GSM flags that getCellArray relies on.
            boolean cellsAllowed = SystemUtil.hasPermission(context, strings[2]);
            if (!cellsAllowed) {
                Logger.d();
                cachedCells = null;
            } else {
                cachedCells = cellCollector.collectCellInfo();
            }
            if (!SystemUtil.hasPermission(context, strings[3])) {
                Logger.d();
                cellData = null;
            } else if (hasPermissions(context) || SystemUtil.canScanWifi(context)) {
                wifiFound = wifiScanner.isAvailable();
                if (wifiFound) {
                    cellData = wifiScanner.getScanResults();
                } else {
                    cellData = null;
                }
            } else {
                cellData = null;
            }
            boolean cacheAllowed = SystemUtil.hasPermission(context, strings[1]);
            if (!cacheAllowed) {
                Logger.d();
                this.lastCellKey = "";
            } else if (gpsStore.isAvailable()) {
                gpsStore.refresh();
                // The cached location becomes lastCellKey only when it is non-null and less than
                // 30000 ms old. For example, a location stored 45 s ago leaves lastCellKey and
                // retryCount unchanged.
                if ("" != gpsStore.getLocation() && gpsStore.getLocation() != null && System.currentTimeMillis() - gpsStore.getTime() < 30000) {
                    retryCount = 0;
                    this.lastCellKey = gpsStore.getLocation();
                }
            } else {
                this.lastCellKey = "";
            }
            // onScan runs last, after cachedCells, cellData and lastCellKey are filled, unless
            // stopped is set.
            if (!stopped && !ignoreCache) {
                onScan();
            }
        }
    }

    public final void stop() {
        // Clearing started lets a later start collect again; the cache is released only when its
        // permission is held and it reports itself available.
        started = false;
        if (SystemUtil.hasPermission(context, strings[1]) && gpsStore.isAvailable()) {
            gpsStore.release();
        }
    }
}
