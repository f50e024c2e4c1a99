/*
 * Shows a QR code image for the signed-in user. When an access token is stored, init asks the
 * server for an image address, and the reply is drawn into ivQrCode. The action bar back button
 * closes the screen.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.view.base.BaseActivity;

import rx.Subscriber;

public class OrderDownCodeActivity extends BaseActivity {


    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Without a non-empty stored token no request is made and the image stays empty.
        if (!TextUtils.isEmpty(JUtils.getSharedPreference().getString("Access_token", ""))) {
            JUtils.getSharedPreference().getString("Access_token", "");
            income();
        }
    }

    private void income() {
        UserNetWorks.getOrederDownCode(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request is only logged, leaving the image blank.
                e.printStackTrace();
            }

            @Override
            public void onNext(String s) {
                // Both disk and memory caches are skipped, so every load fetches the image anew
                // rather than showing an earlier code.
                Glide.with(OrderDownCodeActivity.this).load(s).diskCacheStrategy(DiskCacheStrategy.NONE ).skipMemoryCache(true).into(ivQrCode);
            }
        });
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_orderdowncode;
    }

    @OnClick({R.id.actionbar_iv_back, R.id.actionbar_tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            // Title clicks are bound but do nothing.
            case R.id.actionbar_tv_title:
                break;
        }
    }
}
