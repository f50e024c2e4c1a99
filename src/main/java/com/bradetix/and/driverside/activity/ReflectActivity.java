/*
 * Shows the stored total income and balance as formatted labels and routes to other screens. init
 * binds the views, reads userId, SJ_generalIncome and SJ_balance from preferences, formats both
 * amounts and takes the SmsponceInfoBean cached in App. onViewClicked either finishes or starts
 * RechargeActivity, CapitalActivity, CeshiActivity or CrowdfundActivity.
 */
package com.bradetix.and.driverside.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.PrePayOrder;
import com.bradetix.and.driverside.data.bean.SmsponceInfoBean;
import com.bradetix.and.driverside.view.base.BaseActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ReflectActivity extends BaseActivity {

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.balance_Text)
    TextView balanceText;
    @BindView(R.id.reflect_Button)
    Button reflectButton;
    @BindView(R.id.Withdrawals_Button)
    Button WithdrawalsButton;
    @BindView(R.id.ZSR_Text)
    TextView ZSRText;
    @BindView(R.id.crowdfund_Button)
    Button crowdfundButton;

    private double fourHundreds = 400;
    private String return_body;
    private App mApplication;
    private SmsponceInfoBean smsponceInfoBean;
    PrePayOrder.ReturnBodyBean responseBody;
    private IWXAPI api;
    private String userId;

    private double twoHundreds = 200;

    /**
     * Both preference values are numeric strings, or "" until the profile has been fetched, which
     * shows as 0. The "0.00" format always prints two decimals, e.g. 12.5 becomes
     * "12.50". App must already hold a SmsponceInfoBean, or getReturn_body is called on null.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        DecimalFormat df = new DecimalFormat("0.00");
        SharedPreferences sharedPreference = JUtils.getSharedPreference();
        userId = sharedPreference.getString("userId", "");
        String income = sharedPreference.getString("SJ_generalIncome", "");
        // A non-empty income that is not a decimal number makes new BigDecimal throw
        // NumberFormatException and aborts init. DecimalFormat rounds half-even, so "0.125" prints
        // as 0.12.
        ZSRText.setText("总收入：" + df.format(TextUtils.isEmpty(income) ? BigDecimal.ZERO : new BigDecimal(income)) + "元");


        mApplication = App.getInstance();
        smsponceInfoBean = mApplication.getSmsponceInfoBean();
        return_body = smsponceInfoBean.getReturn_body();

        String balance = sharedPreference.getString("SJ_balance","");
        // The balance goes through double instead; Double.parseDouble also throws
        // NumberFormatException on non-numeric text, and the same half-even rounding applies.
        double balance_double = TextUtils.isEmpty(balance) ? 0 : Double.parseDouble(balance);
        balanceText.setText("账户余额：" + df.format(balance_double) + "元");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_reflect;
    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.reflect_Button, R.id.actionbar_iv_back, R.id.actionbar_tv_right, R.id.Withdrawals_Button, R.id.crowdfund_Button})
    public void onViewClicked(View view) {
        // Back finishes this activity; every other case starts a screen on top of this one, which
        // stays in the back stack.
        switch (view.getId()) {
            case R.id.reflect_Button:
                // RechargeActivity shows the same SJ_balance preference, so both screens display
                // the stored value rather than one fetched on opening.
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.actionbar_tv_right:
                startActivity(new Intent(this, CapitalActivity.class));
                break;
            case R.id.Withdrawals_Button:
                startActivity(new Intent(this, CeshiActivity.class));
                break;
            case R.id.crowdfund_Button:
                startActivity(new Intent(this, CrowdfundActivity.class));
                break;
        }
    }
}
