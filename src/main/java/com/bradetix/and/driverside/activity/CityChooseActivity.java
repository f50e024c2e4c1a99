/*
 * Returns a city to the caller. init fills a grid from the fixed HOT_CITIES list through
 * HotCityGridAdapter. A tap puts that city in the result intent, sets RESULT_OK and closes. The
 * back arrow closes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.adapter.HotCityGridAdapter;
import com.bradetix.and.driverside.view.base.BaseActivity;

import java.util.Arrays;
import java.util.List;

/**
 * City picker for the address search: a tap on a hot city returns its name in the
 * RESPONCE_CITY extra.
 */
public class CityChooseActivity extends BaseActivity {

    /**
     * Callers read the chosen name from the result intent under this key.
     */
    public static final String RESPONCE_CITY = "responce_city";

    /**
     * The tap position indexes this list, so the adapter must show the cities in the same order.
     */
    static final List<String> HOT_CITIES = Arrays.asList("北京", "上海", "广州", "深圳", "天津", "重庆",
            "杭州", "南京", "武汉", "成都", "西安", "沈阳");

    @Override
    protected int getLayout() {
        return R.layout.activity_city_choose;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.actionbar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GridView gridView = (GridView) findViewById(R.id.hot_city_GridView);
        gridView.setAdapter(new HotCityGridAdapter(this, HOT_CITIES));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // For example, a tap at position 2 returns the third entry of HOT_CITIES.
                data.putExtra(RESPONCE_CITY, HOT_CITIES.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void setData() {

    }
}
