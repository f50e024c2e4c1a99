/*
 * Shows a titled screen whose WebView loads a remote page, with the stored access token appended
 * as the access-token query parameter. The back button finishes the activity.
 */
package com.bradetix.and.driverside.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.view.base.BaseActivity;

public class JFSCActivity extends BaseActivity {


    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.mail_open_html)
    WebView mailOpenHtml;

    @Override
    protected void setData() {
        // Uses views bound in init, so it may only run after ButterKnife.bind has filled these
        // fields.
        actionbarTvTitle.setText("积分商城");
        SharedPreferences sp = JUtils.getSharedPreference();
        // With no saved Access_token, the empty default is appended, so the URL carries the
        // parameter with no value.
        String access_token = sp.getString("Access_token", "");
        mailOpenHtml.loadUrl("https://shop.points-mall.example/index.php?r=index/index&access-token="+access_token);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);

    }

    @OnClick(R.id.actionbar_iv_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            //返回
            case R.id.actionbar_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_jfsc;
    }
}
