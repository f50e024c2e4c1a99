/*
 * Checks CellCollector against a faked CDMA phone. The shadow telephony manager gets a cell
 * location, an operator code and an operator name, and the needed permissions are granted. A
 * context wrapper sends blank service names to the telephony service. The collector built on that
 * context must report CDMA, return the cell id set here, and give a JSON array whose first object
 * holds the operator name.
 */
package cn.jpush.android.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class CellCollectorTest {

    @Test
    public void reportsTheCellTelephonyGivesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        CdmaCellLocation cell = new CdmaCellLocation();
        // The arguments are base station id, latitude, longitude, system id and network id, so
        // getCellId is expected to return the base station id 1234.
        cell.setCellLocationData(1234, 0, 0, 13824, 7);
        telephony.setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        telephony.setCellLocation(cell);
        telephony.setNetworkOperator("46003");
        telephony.setNetworkOperatorName("China Telecom");
        // the permission and service names in CellCollector are blank strings
        shadowOf(app).grantPermissions("", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                // Only the empty name is redirected, and every other service name passes through
                // unchanged.
                return super.getSystemService(name.isEmpty() ? Context.TELEPHONY_SERVICE : name);
            }
        };

        CellCollector collector = new CellCollector(context);
        JSONArray cells = collector.collectCellInfo();

        assertTrue(collector.isCdma());
        assertEquals(1234, collector.getCellId());
        // every JSON key is blank too, so each cell object keeps only its last value, the operator name
        assertEquals("China Telecom", cells.getJSONObject(0).getString(""));
    }
}
