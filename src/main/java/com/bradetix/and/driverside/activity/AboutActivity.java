/*
 * Shows the About screen. getLayout names its layout, init wires the back arrow to close the
 * screen, and setData puts the app's version name, after a fixed label, into the version text.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.view.base.BaseActivity;

/**
 * About screen: the app name and its version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        // The layout must hold actionbar_iv_back and version_TextView, since init and setData cast
        // and use the found views without a null check.
        return R.layout.activity_about;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        findViewById(R.id.actionbar_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setData() {
        ((TextView) findViewById(R.id.version_TextView)).setText("版本号 " + JUtils.getAppVersionName());
    }
}
