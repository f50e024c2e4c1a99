/*
 * Screen that lists a driver's rewards for the user id passed in the intent extra "userid". init
 * binds the views and fetches the list through UserNetWorks.getLock; on a SUCCESS reply it clears
 * LayoutLock and adds one inflated row per reward, each followed by a divider. The back button
 * closes the screen.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.LockBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.view.base.BaseActivity;

import java.util.List;

import rx.Subscriber;

/**
 * 描述：查看司机奖励界面
 */

public class LockActivity extends BaseActivity {


    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;

    @BindView(R.id.Layout_Lock)
    LinearLayout LayoutLock;


    @Override
    protected int getLayout() {
        return R.layout.activity_lock;
    }

    @Override
    protected void setData() {
        actionbarTvTitle. setText (
                "查看司机奖励"
        ) ;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife. bind ( this ) ;
        // A missing "userid" extra passes null to getLock.
        getLock(getIntent().getStringExtra("userid")) ;
    }

    public void getLock (String userid) {
        UserNetWorks.getLock(userid, new Subscriber<LockBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(LockBean lockBean) {
                // Replies whose return code is not exactly "SUCCESS" are ignored and leave the
                // list unchanged.
                if (lockBean.getReturn_code().equals("SUCCESS")) {
                   List<LockBean.ReturnBodyBean> returnBodyBeans = lockBean.getReturn_body();
                    // Clearing first keeps a repeated emission from duplicating rows.
                    LayoutLock.removeAllViews();
                    for (int i = 0; i < returnBodyBeans.size(); i++) {
                        addOrderItem(returnBodyBeans.get(i)) ;
                        // A divider follows every row, including the last, so two rewards give
                        // row, line, row, line.
                        addDividerLine() ;
                    }
                }
            }
        });
    }


    public void addDividerLine() {
        View item_divider_line = new View(this);
        item_divider_line.setAlpha(0.5f);
        item_divider_line.setBackgroundColor(getResources().getColor(R.color.dialogplus_card_shadow));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                JUtils.dip2px(1));
        item_divider_line.setLayoutParams(lineParams);
        LayoutLock.addView(item_divider_line);
    }

    /**
     * Inflates item_lock with no parent and fills its remark, creation time and amount, appending
     * the currency suffix "元" to the amount, e.g. 20 becomes "20元".
     */
    public void addOrderItem (LockBean.ReturnBodyBean returnBodyBean) {
        View bodyView = LayoutInflater.from(this).inflate(R.layout.item_lock, null);
        TextView textContent = (TextView) bodyView.findViewById(R.id.Text_Content);
        TextView textDate = (TextView) bodyView.findViewById(R.id.Text_Date);
        TextView textMoney = (TextView) bodyView.findViewById(R.id.Text_Money);
        textContent.setText(returnBodyBean.getRemark());
        textDate.setText(returnBodyBean.getCreateTime());
        textMoney.setText(returnBodyBean.getMoney() + "元");
        LayoutLock.addView(bodyView);
    }

    @OnClick(R.id.actionbar_iv_back)
    public void onViewClicked() {
        finish();
    }
}
