/*
 * Reads the serving cell from TelephonyManager, keeps the latest values in instance fields, and
 * turns them into JSON for callers. The constructor registers a CellStateListener for
 * signal-strength and cell-location callbacks, but only when the permission named by strings[1] is
 * granted; otherwise telephonyManager stays null and later reads fail inside their try blocks.
 * collectCellInfo is the main entry point. It resets the GSM and CDMA flags, fills lac, mcc, mnc
 * and gsmCid or the CDMA ids, and then builds per-cell JSON from getNeighboringCells. isCdma and
 * isGsm report false until collectCellInfo has run.
 */
package cn.jpush.android.cell;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.jpush.android.util.Logger;
import cn.jpush.android.util.SystemUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * cell info related
 */
public final class CellCollector {
    /**
     * Filled once by the static initializer and read by index everywhere below, as permission
     * names, a system service name, log text and JSON keys, so reordering entries changes what
     * each call uses.
     */
    private static final String[] strings;
    /**
     * Package-visible and written nowhere in this class except by its initializer;
     * getNeighboringCells places it second in its result, as the serving cell's signal.
     */
    int signalStrength = 0;
    /**
     * cellId holds the CDMA base station id and gsmCid the GSM cell id; gsmCid stays 0 unless a
     * GsmCellLocation was read, and getNeighboringCells treats 0 as having no GSM cell.
     */
    private int cellId = 0,
            gsmCid = 0;
    /**
     * Cleared and then set only by collectCellInfo; they decide whether that method swaps its
     * result for the CDMA record.
     */
    private boolean cdmaPhone = false,
            gsmPhone = false;
    private int lac = 0;
    private double latitude = 0.0d;
    private double longitude = 0.0d;
    /**
     * mcc and mnc come from splitting the network operator code; they keep their old values when
     * the code has an unexpected length.
     */
    private int mcc = 0;
    private int mnc = 0;
    private int networkId = 0;
    private int systemId = 0;
    private String networkType = "",
            deviceId = "",
            operatorName = "";
    /**
     * Gains one CellRecord on each successful CDMA read in queryCellString, getCdmaCellArray or
     * collectCellInfo; nothing in this class removes entries.
     */
    private ArrayList<CellRecord> cellList = new ArrayList<>();

    private Context context = null;
    /**
     * Last CellRecord text from a CDMA read; queryCellString returns it and collectCellInfo parses
     * it back into a JSON object.
     */
    private String cellJson;
    private TelephonyManager telephonyManager;
    private PhoneStateListener listener;

    static {
        // Each entry is unmasked once here, so the rest of the class only ever sees plain values.
        String[] encoded = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }

    // strings are stored XOR-masked and unmasked once at class load
    private static String decode(String encoded) {
        // Each char is XORed with one of five masks chosen by its position mod 5, so position 6
        // uses the same mask as position 1; applying the same masks again restores the input.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 49;
                    break;
                case 1:
                    mask = 43;
                    break;
                case 2:
                    mask = 3;
                    break;
                case 3:
                    mask = 66;
                    break;
                default:
                    mask = 56;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    /**
     * 构造方法
     *
     * @param context Context
     */
    public CellCollector(Context context) {
        // The context is stored even when the permission check fails, so later methods still run
        // their own permission checks against it.
        this.context = context;
        if (!SystemUtil.hasPermission(context, strings[1])) {
            return;
        }
        try {
            // The listener is created with a reference to this collector. A failure here is only
            // logged, and it can leave telephonyManager null or registered without a listener.
            listener = new CellStateListener(this);
            telephonyManager = (TelephonyManager) context.getSystemService(strings[25]);
            telephonyManager.listen(listener,
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTH | PhoneStateListener.LISTEN_CELL_LOCATION);

        } catch (Exception e) {
            Logger.warn();
        }
    }

    /**
     * Returns the CellRecord text only for a CDMA phone whose location is a CdmaCellLocation;
     * every other case, including a null telephonyManager, returns null. A null context skips the
     * permission check entirely.
     */
    private String queryCellString() {
        if (null != context && !SystemUtil.hasPermission(context, strings[1])) {
            return null;
        }
        try {
            CellLocation location = telephonyManager.getCellLocation();
            String netOperator = telephonyManager.getNetworkOperator();
            int opLength;
            // Only a five-character operator code is split. For example, "46001" gives mcc 460 and
            // mnc 1.
            if (5 == (opLength = netOperator.length())) {
                mcc = Integer.parseInt(netOperator.substring(0, 3));
                mnc = Integer.parseInt(netOperator.substring(3, opLength));
            }
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA
                    && location instanceof CdmaCellLocation) {
                if (location != null) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
                    // Dividing by 14400 turns quarter-seconds into degrees; for example, a raw
                    // value of 432000 gives 30.0.
                    latitude = cdmaCellLocation.getBaseStationLatitude() / 14400.0d;
                    longitude = cdmaCellLocation.getBaseStationLongitude() / 14400.0d;
                    systemId = cdmaCellLocation.getSystemId();
                    cellId = cdmaCellLocation.getBaseStationId();
                    networkId = cdmaCellLocation.getNetworkId();
                    new StringBuilder().append(systemId);
                    Logger.trace();
                    new StringBuilder().append(cellId);
                    Logger.trace();
                    new StringBuilder().append(networkId);
                    Logger.trace();

                    CellRecord cr = new CellRecord();
                    cr.setCellId(cellId);
                    cr.setNetworkId(networkId);
                    cr.setSystemId(systemId);
                    // The mcc is parsed again from the first three characters; a shorter code
                    // throws, and the catch returns null.
                    cr.setMcc(Integer.parseInt(netOperator.substring(0, 3)));
                    cr.setCarrier(strings[0]);
                    cellList.add(cr);
                    new StringBuilder().append(cr.getCellId());
                    Logger.debug();
                    cellJson = cr.toString();
                    return cellJson;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取基站信息
     *
     * @return int Cell ID
     */
    public final int getCellId() {
        return cellId;
    }

    /**
     * @return JSONArray
     */
    public final JSONArray getCdmaCellArray() {
        // This performs the same read and bookkeeping as queryCellString, so it also updates the
        // shared fields and cellList, but it returns the record through CellRecord.toJsonArray. It
        // returns null for a non-CDMA phone, a missing permission or any exception.
        if (null != context && !SystemUtil.hasPermission(context, strings[1])) {
            return null;
        }
        try {
            CellLocation location = telephonyManager.getCellLocation();
            String netOperator = telephonyManager.getNetworkOperator();
            int opLength;
            if (5 == (opLength = netOperator.length())) {
                mcc = Integer.parseInt(netOperator.substring(0, 3));
                mnc = Integer.parseInt(netOperator.substring(3, opLength));
            }
            if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA
                    && location instanceof CdmaCellLocation) {
                if (location != null) {
                    CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
                    latitude = cdmaCellLocation.getBaseStationLatitude() / 14400.0d;
                    longitude = cdmaCellLocation.getBaseStationLongitude() / 14400.0d;
                    systemId = cdmaCellLocation.getSystemId();
                    cellId = cdmaCellLocation.getBaseStationId();
                    networkId = cdmaCellLocation.getNetworkId();
                    new StringBuilder().append(systemId);
                    Logger.trace();
                    new StringBuilder().append(cellId);
                    Logger.trace();
                    new StringBuilder().append(networkId);
                    Logger.trace();

                    CellRecord cr = new CellRecord();
                    cr.setCellId(cellId);
                    cr.setNetworkId(networkId);
                    cr.setSystemId(systemId);
                    cr.setMcc(Integer.parseInt(netOperator.substring(0, 3)));
                    cr.setCarrier(strings[0]);
                    cellList.add(cr);
                    return cr.toJsonArray();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取基站信息与信号强度
     *
     * @return JSONArray
     */
    public final JSONArray collectCellInfo() {
        // If the first location read fails or yields null, the method returns null before any
        // field is reset, so the flags from the previous call stay in place.
        Object location = null;
        try {
            location = telephonyManager.getCellLocation();
        } catch (Exception ignored) {

            Logger.i();
        }

        if (null == location) {
            Logger.d(strings[23], strings[15]);
            return null;
        }

        // Clears the per-call results so that a GSM or CDMA result from an earlier call cannot
        // carry over. cellId, systemId, networkId, latitude and longitude are not cleared here.
        gsmPhone = false;
        cdmaPhone = false;
        gsmCid = 0;
        lac = 0;
        mcc = 0;
        mnc = 0;
        int phoneType = 0;
        networkType = "";
        deviceId = "";
        operatorName = "";

        // Without the permission, the JSON below is still built, but from the values just reset.
        if (context != null && !SystemUtil.hasPermission(context, strings[1])) {
            Logger.d();
        } else {
            try {
                location = telephonyManager.getCellLocation();
            } catch (Exception e) {

                Logger.i();
                location = null;
            }

            if (null == location) {

                Logger.info();
            } else {
                operatorName = telephonyManager.getNetworkOperatorName();
                networkType = SystemUtil.getNetworkTypeName(telephonyManager.getNetworkType());
                // These three values are copied into every cell object emitted below.
                deviceId = SystemUtil.getDeviceId(context);

                StringBuilder sb = new StringBuilder(strings[18]);
                sb.append(networkType).append(strings[19]).append(operatorName).append(strings[7]).append(deviceId);
                Logger.info();
                try {

                    phoneType = telephonyManager.getPhoneType();
                    // gsmCid and lac are set only for a GsmCellLocation; a non-zero gsmCid is what
                    // lets getNeighboringCells return data.
                    if (location instanceof GsmCellLocation) {
                        gsmPhone = true;
                        GsmCellLocation gsmLocation = (GsmCellLocation) location;
                        gsmCid = gsmLocation.getCid();
                        lac = gsmLocation.getLac();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

                try {

                    String operator = telephonyManager.getNetworkOperator();
                    int opLength = operator.length();
                    // Any operator code longer than three characters is split here. For example,
                    // "310260" gives mcc 310 and mnc 260, whereas queryCellString accepts only
                    // five characters.
                    if (opLength > 3) {
                        mcc = Integer.parseInt(operator.substring(0, 3));
                        mnc = Integer.parseInt(operator.substring(3, opLength));
                    }


                    if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                        if (location instanceof CdmaCellLocation) {
                            CdmaCellLocation cdmaLocation = (CdmaCellLocation) location;
                            // base station coordinates are given in units of 0.25 seconds
                            latitude = cdmaLocation.getBaseStationLatitude() / 14400.0d;
                            longitude = cdmaLocation.getBaseStationLongitude() / 14400.0d;
                            systemId = cdmaLocation.getSystemId();
                            cellId = cdmaLocation.getBaseStationId();
                            networkId = cdmaLocation.getNetworkId();
                            StringBuilder cdmaLog = new StringBuilder(strings[14]);
                            cdmaLog.append(systemId).append(strings[6]).append(cellId).append(strings[21]).append(networkId);
                            Logger.trace();
                            CellRecord cr = new CellRecord();
                            cr.setCellId(cellId);
                            cr.setNetworkId(networkId);
                            cr.setSystemId(systemId);
                            if (operator != null && operator.length() >= 3) {
                                cr.setMcc(Integer.parseInt(operator.substring(0, 3)));
                            }
                            cr.setCarrier(strings[0]);
                            cellList.add(cr);
                            StringBuilder cellLog = new StringBuilder(strings[16]);
                            cellLog.append(cr.getCellId());
                            Logger.debug();
                            cellJson = cr.toString();
                        } else {
                            // For a CDMA phone whose location is some other CellLocation class,
                            // the ids and coordinates are read through no-argument methods looked
                            // up by name. A missing method or a non-Integer result throws, the
                            // catch below handles it, and cdmaPhone stays false. Coordinates read
                            // this way are stored as returned, without the 14400 division.
                            Class<?> cellLocation = location.getClass();

                            Class[] noTypes = new Class[0];
                            Method cellIdGetter = cellLocation.getMethod(strings[12], noTypes);

                            Method systemIdGetter = cellLocation.getMethod(strings[10], noTypes);

                            Method networkIdGetter = cellLocation.getMethod(strings[4], noTypes);

                            Object[] noArgs = new Object[0];

                            cellId = (Integer) cellIdGetter.invoke(location, noArgs);
                            systemId = (Integer) systemIdGetter.invoke(location, noArgs);
                            networkId = (Integer) networkIdGetter.invoke(location, noArgs);

                            Method latitudeGetter = cellLocation.getMethod(strings[20], noTypes);

                            Method longitudeGetter = cellLocation.getMethod(strings[13], noTypes);

                            latitude = (Integer) latitudeGetter.invoke(location, noArgs);
                            longitude = (Integer) longitudeGetter.invoke(location, noArgs);
                        }

                        // Reached from both CDMA branches only when no exception occurred; it
                        // causes the result to be replaced by the queryCellString record at the
                        // end.
                        cdmaPhone = true;


                    }
                } catch (Exception e) {

                    Logger.i();
                }
            }
        }
        JSONArray scan = new JSONArray();
        // The values arrive as flat id/signal pairs, serving cell first, as built by
        // getNeighboringCells.
        int[] cellInfo = getNeighboringCells();
        long lacValue = this.lac;
        int mccValue = this.mcc;
        int mncValue = this.mnc;
        // Fewer than two values means no usable pair, either an empty array or the lone serving
        // cid. In that case a single pair of gsmCid and -60 is used, and -60 falls outside 0..31,
        // so its signal becomes 0. Otherwise the array length is even, so cells[next] is always in
        // range.
        int[] cells = cellInfo.length < 2 ? new int[]{this.gsmCid, -60} : cellInfo;
        int index = 0;

        // Steps two at a time and stops once index passes 4, so at most three pairs are emitted:
        // the serving cell plus two neighbours.
        while (index < cells.length && index <= 4) {
            // next indexes the signal that belongs to the pair starting at index. For example, an
            // ASU of 20 gives 2*20-113 = -73, and values outside 0..31 give 0.
            int next = index + 1;
            // dBm = 2 * ASU - 113
            int signal = (cells[next] < 0 || cells[next] > 31) ? 0 : (cells[next] * 2) - 113;

            try {
                JSONObject obj = new JSONObject();
                obj.put(strings[11], cells[index]);

                obj.put(strings[24], lacValue);

                obj.put(strings[17], mccValue);
                obj.put(strings[5], mncValue);

                obj.put(strings[9], signal);
                obj.put(strings[8], 0);

                obj.put(strings[3], networkType);
                obj.put(strings[22], deviceId);
                obj.put(strings[2], operatorName);

                scan.put(obj);
            } catch (Exception e) {
                // A failed put drops only this cell; the loop still advances to the next pair.
                e.getMessage();
                Logger.e();
            }
            index = next + 1;
        }

        // For CDMA, the array built above is replaced by one object parsed from queryCellString,
        // which re-reads the location and adds another record to cellList. A null or unparsable
        // string ends in one of the caught exceptions, and the earlier array is kept.
        if (cdmaPhone) {
            try {
                JSONObject cdmaObject = new JSONObject(queryCellString());
                JSONArray cdmaArray = new JSONArray();
                cdmaArray.put(cdmaObject);
                scan = cdmaArray;
            } catch (JSONException ignored) {

            } catch (NullPointerException ignored) {
            }
        }
        return scan;
    }

    /**
     * 获取附近的基站
     *
     * @return int[]
     */
    public final int[] getNeighboringCells() {
        // The result is laid out as [gsmCid, signalStrength, cid, rssi, ...]. A zero gsmCid gives
        // an empty array, and a null or empty neighbour list gives only the serving cid, with
        // length 1 rather than a pair. gsmCid is non-zero only after collectCellInfo has read
        // through telephonyManager, so the manager is set by the time it is used here.
        if (gsmCid == 0) {
            return new int[0];
        }
        int[] result;
        List<NeighboringCellInfo> list = telephonyManager.getNeighboringCellInfo();
        if (list == null || list.size() == 0) {
            result = new int[1];
            result[0] = this.gsmCid;
            return result;
        }

        // Reserves room for every neighbour plus the serving pair; for example, 3 neighbours
        // reserve 8 slots.
        int[] ids = new int[((list.size() * 2) + 2)];
        ids[0] = this.gsmCid;
        ids[1] = this.signalStrength;

        int count = 2;
        for (NeighboringCellInfo info : list) {
            int cid = info.getCid();
            // Neighbours with a cid of 0 or below, or equal to 65535, are skipped, which is why
            // the array is trimmed to count afterwards.
            if (cid > 0 && cid != 65535) {
                ids[count] = cid;
                count++;
                ids[count] = info.getRssi();
                count++;
            }
        }

        // For example, 3 neighbours with one skipped leave count at 6, so the copy keeps the
        // serving pair and two neighbour pairs.
        result = new int[count];
        System.arraycopy(ids, 0, result, 0, result.length);
        return result;
    }

    /**
     * Is a CDMA phone?
     *
     * @return boolean: true: yes
     */
    public final boolean isCdma() {
        return cdmaPhone;
    }

    /**
     * Is a GSM phone?
     *
     * @return boolean: true: yes
     */
    public final boolean isGsm() {
        return gsmPhone;
    }

    public final float getSignalValue() {

        if (cdmaPhone) {
            return 1.0653532E09F;
        } else if (gsmPhone) {
            int[] cellInfo = getNeighboringCells();
        }

        return 1.0653532E09F;
    }
}
