/*
 * Shows whether offline map data is stored. During init it asks the presenter once for that state,
 * writes one of two labels into offLineState and adds a clickable copy of the same label to the
 * action bar. Clicking that label either starts a download through the presenter or removes the
 * stored data, depending on which label it was built with.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.presenter.OfflineMapPresenter;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(OfflineMapPresenter.class)
public class DownloadOfflineMapActivity extends BaseActivity<OfflineMapPresenter> {

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.actionbar_al)
    AutoRelativeLayout actionbar_al;

    @BindView(R.id.offLineState)
    TextView offLineState;

    @Override
    protected void setData() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Binding must come first, because offLineState and actionbar_al stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        // True selects the first label and false the second; the same string goes to the status
        // text and to the action-bar label.
        if (getPresenter().getOfflineState()){
            offLineState.setText("已缓存");
            addPlusButton("已缓存");
        }else {
            offLineState.setText("未缓存");
            addPlusButton("未缓存");
        }

    }

    void addPlusButton(String stateStr){
        TextView plusButton=new TextView(this);
        plusButton.setText(stateStr);
        plusButton.setTextColor(getResources().getColor(R.color.white));
        plusButton.setGravity(Gravity.CENTER_VERTICAL);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is made by comparing the label text, so this literal must stay
                // identical to the one passed in init's false branch; any other label leads to
                // removal.
                if (stateStr.equals("未缓存")){
                    getPresenter().start(DownloadOfflineMapActivity.this);
                }else {
                    getPresenter().removeOfflineData();
                }
            }
        });
        AutoRelativeLayout.LayoutParams params = new AutoRelativeLayout.LayoutParams(AutoRelativeLayout.LayoutParams.WRAP_CONTENT, AutoRelativeLayout.LayoutParams.MATCH_PARENT);
        // The label is pinned to the bar's right edge and spans the bar's full height, with
        // margins of 40 on the left and 25 on the right.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(40,0,25,0);
        actionbar_al.addView(plusButton,params);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_offlinemap;
    }
}
