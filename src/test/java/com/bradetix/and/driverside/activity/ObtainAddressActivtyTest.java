/*
 * Tests ObtainAddressActivty, the place picker that lists points of interest around the current
 * position or a keyword, under Robolectric. setUp sets a location through Servers.locate, opens
 * the picker, and waits until its list has entries. names reads the PoiInfo names in adapter
 * order, and tap clicks a row using a real row view. The tests cover returning a tapped place,
 * switching city through CityChooseActivity and then searching, moving to the first fix when none
 * existed at start, and two searches in quick succession.
 */
package com.bradetix.and.driverside.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.Servers;
import com.bradetix.and.driverside.Trips;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ObtainAddressActivtyTest {
    /**
     * Both fields are assigned in setUp before each test, so every test starts with a picker whose
     * list is already filled.
     */
    private ObtainAddressActivty obtain;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        Servers.locate();
        obtain = Robolectric.buildActivity(ObtainAddressActivty.class).setup().get();
        list = obtain.findViewById(R.id.list_obtainaddress);
        Servers.waitFor(() -> list.getAdapter().getCount() > 0);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Each adapter item is cast to PoiInfo, so a list holding anything else would fail here
        // with a ClassCastException.
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(((PoiInfo) list.getAdapter().getItem(i)).name);
        return names;
    }

    /**
     * The row view comes from the adapter's own getView, so any listener that reads the clicked
     * view gets a real row. The position doubles as the item id.
     */
    private static void tap(AdapterView<? extends ListAdapter> view, int position) {
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
    }

    @Test
    public void thePinListsTheNearbyPlacesAndATapReturnsOne() {
        assertEquals("北京市", ((TextView) obtain.findViewById(R.id.tv_city_word)).getText().toString());
        assertEquals("天安门", names().get(0));
        tap(list, 1);
        assertTrue(obtain.isFinishing());
        assertEquals(0, shadowOf(obtain).getResultCode());
        // Because tap used position 1, the returned PoiInfo must be the second listed place, and
        // it must carry both a location and an address.
        PoiInfo picked = shadowOf(obtain).getResultIntent().getParcelableExtra(ObtainAddressActivty.RESPONCE);
        assertEquals(names().get(1), picked.name);
        assertTrue(picked.location != null && picked.address != null);
    }

    @Test
    public void theKeywordSearchListsPlacesOfTheChosenCity() throws Exception {
        obtain.findViewById(R.id.al_choose_city).performClick();
        Intent choose = shadowOf(obtain).getNextStartedActivity();
        CityChooseActivity city = Robolectric.buildActivity(CityChooseActivity.class, choose).setup().get();
        // The seventh hot city in the grid, at index 6, is the one that must then appear as the
        // picker's city.
        tap(city.findViewById(R.id.hot_city_GridView), 6);
        assertTrue(city.isFinishing());
        // Robolectric does not pass a result between separately built activities on its own, so
        // the chooser's result code and Intent are handed back to the picker here.
        shadowOf(obtain).receiveResult(choose, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertEquals("杭州", ((TextView) obtain.findViewById(R.id.tv_city_word)).getText().toString());

        ((EditText) obtain.findViewById(R.id.et_des)).setText("灵隐");
        Servers.waitFor(() -> names().contains("灵隐寺"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void withNoFixAtFirstThePinGoesToTheFirstFix() throws Exception {
        LocationManager manager = (LocationManager) obtain.getSystemService(Context.LOCATION_SERVICE);
        // Clearing the last known location of every provider makes the newly built picker start
        // with no fix at all.
        for (String provider : manager.getAllProviders()) shadowOf(manager).setLastKnownLocation(provider, null);
        ObtainAddressActivty opened = Robolectric.buildActivity(ObtainAddressActivty.class).setup().get();
        ListView places = opened.findViewById(R.id.list_obtainaddress);
        Trips.locate(31.24, 121.49);
        // Advancing the main looper by five seconds lets any delayed location handling run after
        // the fix is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Servers.waitFor(() -> places.getAdapter().getCount() > 0 && "外滩".equals(((PoiInfo) places.getAdapter().getItem(0)).name));
    }

    @Test
    public void aSearchRightAfterAnotherShowsItsOwnPlaces() throws Exception {
        EditText keyword = obtain.findViewById(R.id.et_des);
        keyword.setText("国贸");
        Thread.sleep(400); // past the search's 300 ms typing pause: both searches answer in one turn of the main thread
        keyword.setText("中关村");
        Thread.sleep(400);
        Servers.waitFor(() -> names().equals(Collections.singletonList("中关村")));
        assertEquals(Collections.singletonList("中关村"), names()); // not replaced by the pin's places around it
    }
}
