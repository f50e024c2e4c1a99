/*
 * Shows order rows in a recycler list, each with addresses, a time, an order number and a status
 * label. onBindViewHolder fills the row from the item, then orderState sets the status label and
 * parseTime replaces the raw creation time with formatted text. Both helpers only write to the
 * text views passed in and keep no state of their own.
 */
package com.bradetix.and.driverside.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.DingDanBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

/**
 * 订单 适配器
 */

public class OrderAdapterDingDan extends AbstractRecyclerAdapter<DingDanBean.ReturnBodyBean> {

    DingDanBean.ReturnBodyBean returnBody;
    PrettyTime prettyTime;


    public OrderAdapterDingDan(Context c, RecyclerView r) {
        super(c, r);
        prettyTime = new PrettyTime(new Locale("ZH_CN"));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_daijia_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        ViewHolder viewHolder = (ViewHolder) holder;
        this.returnBody = getItem(position);
        viewHolder.itemView.setTag(position);
        viewHolder.tvEndPos.setText(returnBody.getEndAddress());
        viewHolder.tvStartPos.setText(returnBody.getBeginAddress());
        // This raw value shows only until parseTime, called at the end of the same bind,
        // overwrites it.
        viewHolder.tvOrderTime.setText(returnBody.getCreateTime());
        viewHolder.tvOrderState.setText(returnBody.getOrderSn());
        viewHolder.jiage.setText("距离:" + returnBody.getText());
        orderState(returnBody.getOrderStatus(), viewHolder.qian, viewHolder.tvOrderState);
        parseTime(returnBody.getCreateTime(), viewHolder.tvOrderTime);

    }

    void parseTime(String time, TextView textView) {
        Date now = new Date();

        // time is read as whole seconds since the epoch and scaled to milliseconds, so
        // "1500000000" becomes 1500000000000; a null or non-numeric string throws during binding.
        long l = Long.valueOf(time) * 1000;
        Date d = new Date(l);
        // The pattern drops the year, and the two CJK characters are copied literally, so 3:07 pm
        // on 14 July prints as 07-14 15点07分 in the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH点mm分");
        String s = sdf.format(d);
        textView.setText(s);
    }

    public void orderState(String s, TextView qian, TextView tvOrderState) {
        // Status 0 sets a label and any other value clears it, so a recycled row keeps no stale
        // text. A non-numeric status throws.
        int i = Integer.valueOf(s);
        switch (i) {
            case 0:
                qian.setText("未接订单");
                break;
            default:
                qian.setText("");
                break;
        }

    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_state)
        public TextView tvOrderState;
        @BindView(R.id.tv_start_pos)
        TextView tvStartPos;
        @BindView(R.id.tv_end_pos)
        TextView tvEndPos;
        @BindView(R.id.qian)
        TextView qian;
        @BindView(R.id.jiage)
        TextView jiage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
