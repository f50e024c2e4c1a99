/*
 * Container screen for the notices list. init wires the back arrow to close the screen and places
 * a new OrderTongZhiFragment in tab_container. setData has nothing to fill in.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.view.View;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.fragment.OrderTongZhiFragment;

/**
 * Hosts the notices (OrderTongZhiFragment) under a titled action bar.
 */
public class BroadcastActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_broadcast;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.actionbar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A new fragment instance goes in on each init call, so the layout must provide a view
        // with the id tab_container to hold it.
        CommonUtils.replaceFragment(R.id.tab_container, new OrderTongZhiFragment(), getSupportFragmentManager());
    }

    @Override
    protected void setData() {

    }
}
