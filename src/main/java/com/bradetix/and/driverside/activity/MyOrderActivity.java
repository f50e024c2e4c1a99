/*
 * Shows a driver's orders for a chosen date range in a fragment, along with an income total and a
 * completed-order count. init binds the views and places an OrderDaijiaFragment whose arguments
 * carry startDate and endDate. Each choice in the message icon's popup menu recomputes both
 * strings and swaps in a fresh fragment that carries them. getUserBack receives the income and the
 * count as strings and writes them into the two labels.
 */
package com.bradetix.and.driverside.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.util.CommonUtils;
import com.bradetix.and.driverside.util.UserBack;
import com.bradetix.and.driverside.view.base.BaseActivity;
import com.bradetix.and.driverside.view.fragment.OrderDaijiaFragment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MyOrderActivity extends BaseActivity implements UserBack {

    @BindView(R.id.actionbar_iv_back)
    ImageView actionbarIvBack;
    @BindView(R.id.actionbar_tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.dingdan_Text)
    TextView dingdanText;
    @BindView(R.id.jiner_Text)
    TextView jinerText;
    OrderDaijiaFragment orderDaijiaFragment;
    @BindView(R.id.tab_container)
    FrameLayout tabContainer;
    /**
     * Empty until a menu choice sets it, so the fragment created in init receives empty strings
     * for both bounds.
     */
    String startDate = "";
    String endDate = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Must run before any bound field is used; until then actionbarTvTitle is null and the
        // setText call below would fail.
        ButterKnife.bind(this);
        orderDaijiaFragment = new OrderDaijiaFragment();
        actionbarTvTitle.setText("我的订单");
        Bundle bundle = new Bundle();
        bundle.putString("startDate", startDate);
        bundle.putString("endDate", endDate);
        orderDaijiaFragment.setArguments(bundle);
        CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());

    }

    @Override
    protected void setData() {

    }

    @OnClick({R.id.actionbar_iv_back, R.id.iv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionbar_iv_back:
                finish();
                break;
            case R.id.iv_msg:
                // The popup is anchored to the tapped icon and is rebuilt on every tap.
                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.getMenuInflater().inflate(R.menu.activity_drawer, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        if (id == R.id.reflect_item) {

                            Calendar todayCalendar = Calendar.getInstance();
                            // Adding zero days keeps today, so this choice covers the current day.
                            todayCalendar.add(Calendar.DAY_OF_MONTH, 0);
                            // Only y, M and d are pattern letters; the trailing "00:00" is copied
                            // as literal text, so the start falls at midnight and the paired
                            // pattern below ends the same day at 23:59.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00");
                            startDate = format.format(todayCalendar.getTime());
                            format = new SimpleDateFormat("yyyy-MM-dd 23:59");
                            endDate = format.format(todayCalendar.getTime());
                            // The fragment is replaced rather than updated, so the new range
                            // reaches it only through its arguments.
                            orderDaijiaFragment = new OrderDaijiaFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("startDate", startDate);
                            bundle.putString("endDate", endDate);
                            orderDaijiaFragment.setArguments(bundle);
                            CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());

                        } else if (id == R.id.account_item) {

                            Calendar todayCalendar = Calendar.getInstance();
                            // Stepping back one day makes this choice cover all of yesterday.
                            todayCalendar.add(Calendar.DAY_OF_MONTH, -1);
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00");
                            startDate = format.format(todayCalendar.getTime());
                            format = new SimpleDateFormat("yyyy-MM-dd 23:59");
                            endDate = format.format(todayCalendar.getTime());
                            orderDaijiaFragment = new OrderDaijiaFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("startDate", startDate);
                            bundle.putString("endDate", endDate);
                            orderDaijiaFragment.setArguments(bundle);
                            CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());

                        } else if (id == R.id.modify_item) {

                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00");
                            Calendar c = Calendar.getInstance();
                            // Moving to day 1 before stepping back a month makes the result the
                            // first day of the previous month.
                            c.set(Calendar.DAY_OF_MONTH, 1);
                            c.add(Calendar.MONTH, -1);
                            startDate = format.format(c.getTime());//上月的第一天
                            format = new SimpleDateFormat("yyyy-MM-dd 23:59");
                            c = Calendar.getInstance();
                            c.set(Calendar.DAY_OF_MONTH, 1);
                            c.add(Calendar.MONTH, -1);
                            // roll changes only the day field and does not carry into the month,
                            // so day 1 rolled back by one wraps to the last day of that same
                            // previous month, for example 30 in a 30-day month.
                            c.roll(Calendar.DATE, -1);
                            endDate = format.format(c.getTime());//上月的最后一天
                            orderDaijiaFragment = new OrderDaijiaFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("startDate", startDate);
                            bundle.putString("endDate", endDate);
                            orderDaijiaFragment.setArguments(bundle);
                            CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());

                        } else if (id == R.id.recommend_item) {

                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00");
                            Calendar c = Calendar.getInstance();
                            c.set(Calendar.DAY_OF_MONTH, 1);
                            c.getTime();
                            startDate = "" + format.format(c.getTime());//当月的第一天
                            format = new SimpleDateFormat("yyyy-MM-dd 23:59");
                            // getActualMaximum gives the length of the current month, from 28 to
                            // 31, so the end bound is its last day.
                            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                            endDate = format.format(c.getTime());//当月的最后一天
                            orderDaijiaFragment = new OrderDaijiaFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("startDate", startDate);
                            bundle.putString("endDate", endDate);
                            orderDaijiaFragment.setArguments(bundle);
                            CommonUtils.replaceFragment(R.id.tab_container, orderDaijiaFragment, getSupportFragmentManager());

                        }
                        // Returns true for every item, including one that matches no branch, which
                        // marks the click as handled.
                        return true;
                    }
                });
                popupMenu.show();
                break;
        }
    }

    @Override
    public void getUserBack(String num, String num1) {
        // An empty string leaves its label unchanged. A null makes the equals call throw, and a
        // non-numeric amount makes Float.valueOf throw.
        if (!num.equals("")) {//收入金额
            // The amount is rounded first, but a float prints without padding zeros, so 5 shows as
            // "5.0".
            jinerText.setText(roundToTwoDecimals(Float.valueOf(num)) + "元");
        }
        if (!num1.equals("")) {//完成订单数
            dingdanText.setText("已完成" + num1 + "单");
        }
    }

    /**
     * Builds a BigDecimal from the float's exact binary value, rounds it half-up to two places,
     * then converts it back to float, so 3.14159 becomes 3.14. The result is still a float and may
     * not hold exactly two decimals in binary.
     */
    private static float roundToTwoDecimals(float d) {
        BigDecimal bd = new BigDecimal(d);
        d = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        return d;
    }
}
