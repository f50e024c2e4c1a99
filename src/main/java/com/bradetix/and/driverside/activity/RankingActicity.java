/*
 * Shows a titled screen whose body is a RankingFragment placed into tab_container. The message
 * icon is hidden and the back button closes the activity. init binds the views first, because
 * every later step uses the bound fields.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.fragment.RankingFragment;

public class RankingActicity extends BaseActivity {
    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;

    RankingFragment rankingFragment;
    @BindView(R.id.tab_container)
    FrameLayout tabContainer;



    @Override
    protected int getLayout() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        rankingFragment=new RankingFragment();
        actionbarTvTitle.setText("司机排名");
        // Each init hands a new RankingFragment instance to CommonUtils.replaceFragment, together
        // with the container id and the support fragment manager.
        CommonUtils.replaceFragment(R.id.tab_container,rankingFragment,getSupportFragmentManager());
        ivMsg.setVisibility(View.GONE);
    }

    @Override
    protected void setData() {

    }


    @OnClick({R.id.actionbar_iv_back, R.id.iv_msg})
    public void onViewClicked(View view) {
        // Only the back button has a case. Clicks from iv_msg match nothing, and init hides that
        // icon anyway.
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
        }
    }
}
