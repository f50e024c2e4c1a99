/*
 * Two-step picker on one ListView. setData gets a brand-to-models map from AssetsUitls, sorts the
 * brand names and lists them. The first tap stores the brand and lists that brand's models. The
 * second tap broadcasts the joined text and closes. The brand field alone tells the two steps
 * apart, so one click listener serves both.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.util.AssetsUitls;
import com.bradetix.and.driverside.view.base.BaseActivity;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Car brand picker for NewDesignatedZC: a brand, then one of its models. The choice
 * ("brand model") goes back in the "getCouponId" extra of the
 * "com.nangch.broadcasereceiver.MYRECEIVER" broadcast, which util.MyReceiver passes on.
 */
public class CarBrandList extends BaseActivity {

    ListView brandListView;
    /**
     * Starts as an empty map, so if the load in setData fails the brand list is empty instead of
     * the code reading a null map.
     */
    HashMap<String, ArrayList<String>> data = new HashMap<>();
    /**
     * Null while the brands are listed; the chosen brand while its models are listed.
     */
    String brand;

    @Override
    protected int getLayout() {
        return R.layout.activity_car_brand_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        brandListView = (ListView) findViewById(R.id.brand_ListView);
        findViewById(R.id.actionbar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = (String) parent.getItemAtPosition(position);
                if (brand == null) {
                    brand = item;
                    // The brand comes from data's keys, so the lookup finds an entry. The same
                    // ListView is refilled with the models.
                    showList(data.get(brand));
                } else {
                    Intent intent = new Intent("com.nangch.broadcasereceiver.MYRECEIVER");
                    // Brand and model are joined by one space; for example, brand "A" and model
                    // "B" send "A B".
                    intent.putExtra("getCouponId", brand + " " + item);
                    sendBroadcast(intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void setData() {
        try {
            data = AssetsUitls.getInstance(this).getCarBrandMap();
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            JUtils.Toast("品牌数据读取失败");
        }
        List<String> brands = new ArrayList<>(data.keySet());
        // The keys are copied and sorted because a HashMap keeps no order.
        Collections.sort(brands);
        showList(brands);
    }

    void showList(List<String> items) {
        // Each call swaps in a whole new adapter. The back arrow closes the screen rather than
        // going from the models back to the brands.
        brandListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }
}
