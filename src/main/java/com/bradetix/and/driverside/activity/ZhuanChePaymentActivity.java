/*
 * Shows an amount taken from the launching Intent, rounded to two decimals, on a settlement
 * screen; the back icon and the pay button both just close the activity. Views are bound in init,
 * and setData needs those bindings.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.view.base.BaseActivity;

import java.math.BigDecimal;

public class ZhuanChePaymentActivity extends BaseActivity {

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.bt_pay)
    Button btPay;

    @Override
    protected int getLayout() {
        return R.layout.activity_zhuanchepayment;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void setData() {
        Intent _intent = getIntent();
        // The extra must be a numeric string: a missing extra makes Float.valueOf throw
        // NullPointerException, and non-numeric text throws NumberFormatException.
        String jine = _intent.getStringExtra("jine");
        // The rounded float is printed by its own toString, so an amount of "12.5" shows as 12.5
        // with no trailing zero.
        tvAmount.setText(roundHalfUp(Float.valueOf(jine)) + "元");
        actionbarTvTitle.setText("结算订单");
    }

    @OnClick({R.id.actionbar_iv_back, R.id.bt_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.bt_pay:
                finish();
                break;
        }
    }

    private static float roundHalfUp(float value) {
        // The float is widened to its exact binary value and then rounded half up at two places,
        // e.g. 3.456 becomes 3.46.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
