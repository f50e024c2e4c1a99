/*
 * Holds one CDMA cell reading filled in by CellCollector and renders it through a single format
 * template as text, which toJsonArray parses back into a JSON object. latitude and longitude have
 * no setters, so they stay 0.0 in the output.
 */
package cn.jpush.android.cell;

import cn.jpush.android.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellRecord {

    private int cellId;
    private int mcc;
    private String carrier;
    private double latitude;
    private double longitude;
    private int networkId;
    private int systemId;

    /**
     * Unmasked once at class load. toString passes seven values in the order cellId, mcc,
     * networkId, systemId, carrier, latitude, longitude, so the template's placeholders must match
     * that order and those types.
     */
    private static final String format = decode("");

    // strings are stored XOR-masked and unmasked once at class load
    private static String decode(String encoded) {
        // Each char is XORed with a mask chosen by its position mod 5, using the same scheme as
        // CellCollector but with different masks.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 126;
                    break;
                case 1:
                    mask = 74;
                    break;
                case 2:
                    mask = 113;
                    break;
                case 3:
                    mask = 28;
                    break;
                default:
                    mask = 89;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }

    public final int getCellId() {
        return cellId;
    }

    public final void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public final void setMcc(int mcc) {
        this.mcc = mcc;
    }

    public final void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public final void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public final void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    @Override
    public String toString() {
        // Any formatting exception, such as a placeholder that does not fit its argument type,
        // returns an empty string instead of throwing.
        try {
            return String.format(format,
                    cellId, mcc, networkId, systemId, carrier, latitude, longitude);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取转换成 json 字符串的 JsonArray
     *
     * @return JsonArray
     */
    public final JSONArray toJsonArray() {
        // Parses the toString text as a single JSON object. If the text is not valid JSON,
        // including the empty fallback, the error is logged and null is returned rather than an
        // empty array.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(new JSONObject(toString()));
        } catch (JSONException ex) {
            CellRecord.class.getSimpleName();
            ex.getMessage();
            Logger.e();
            return null;
        }
        return jsonArray;
    }
}
