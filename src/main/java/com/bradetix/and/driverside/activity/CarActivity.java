/*
 * Reads four string extras from the launching Intent into fields during init; setData is empty and
 * nothing here reads the fields afterwards.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.view.base.BaseActivity;

public class CarActivity extends BaseActivity {
    String nameStr;
    String IDStr;
    String iPhoneStr;
    String ChoiceStr;

    @Override
    protected int getLayout() {
        return R.layout.activity_car;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Any extra the Intent lacks leaves its field null.
        Intent intent = getIntent();
        nameStr = intent.getStringExtra("nameEditText");
        IDStr = intent.getStringExtra("IDEditText");
        iPhoneStr = intent.getStringExtra("et_phoneNum");
        ChoiceStr = intent.getStringExtra("Choice");

    }

    @Override
    protected void setData() {

    }
}
