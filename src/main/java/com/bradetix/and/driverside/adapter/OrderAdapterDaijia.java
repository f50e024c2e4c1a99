/*
 * Shows a list of orders as RecyclerView rows, each with addresses, creation time, money,
 * distance, wait and a status label and colour. onCreateViewHolder inflates a row, makes the
 * adapter its click listener and lets ViewHolder bind its views. onBindViewHolder fills the text
 * fields, then calls orderState for the label, price visibility and colour. For status 5 it then
 * overrides the label and colour by pay status. The field currentOrder and the numeric strings
 * parsed along the way are shared by these steps.
 */
package com.bradetix.and.driverside.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.OrderListRes;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderAdapterDaijia extends AbstractRecyclerAdapter<OrderListRes.ReturnBodyBean> {
    /**
     * Holds the item bound most recently; each bind overwrites it, so it only means something
     * during that call.
     */
    OrderListRes.ReturnBodyBean currentOrder;

    public OrderAdapterDaijia(Context c, RecyclerView recyclerView) {
        super(c, recyclerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_daijia_item, parent, false);
        // One listener, the adapter, serves every row; rows are told apart by the tag set at bind
        // time.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        ViewHolder viewHolder = (ViewHolder) holder;
        currentOrder = getItem(position);

        // The position kept as the row's tag is what identifies the row to the shared click
        // listener.
        viewHolder.itemView.setTag(position);
        viewHolder.tvEndPos.setText(currentOrder.getEndAddress());
        viewHolder.tvStartPos.setText(currentOrder.getBeginAddress());

        // parseTime below replaces this raw value with a formatted time.
        viewHolder.tvOrderTime.setText(currentOrder.getCreateTime());
        viewHolder.tvOrderState.setText(currentOrder.getTotalMoney()+"元");

        // Integer division by 60 drops the remainder: 150 gives 2 and 59 gives 0. A non-numeric
        // value throws NumberFormatException.
        viewHolder.dengdai.setText("等待"+Integer.valueOf(currentOrder.getWaitTime())/60+"分钟");// 等待
        viewHolder.jiage.setText(currentOrder.getRealKm()+"km");

        // Must run before the status 5 block, because that block overwrites the label and colour.
        orderState(currentOrder.getOrderStatus(),viewHolder.qian,viewHolder.tvOrderState,viewHolder.dingdan);
        String type = currentOrder.getOrderStatus();
        parseTime(currentOrder.getCreateTime(),viewHolder.tvOrderTime);
        // For status 5, pay status 1 shows a completed white row. Any other pay status shows the
        // unpaid label on the highlighted colour.
        if (Integer.valueOf(type)==5){
            if (Integer.valueOf(currentOrder.getPayStatus())==1){
                viewHolder.qian.setText("已完成");
                viewHolder.dingdan.setBackgroundColor(Color.parseColor("#ffffff"));
            }else {
                viewHolder.qian.setText("未支付");
                viewHolder.dingdan.setBackgroundColor(Color.parseColor("#F2EB4A"));
            }
        }
    }

    /**
     * Reads time as a count of seconds and multiplies by 1000L, so the Date gets milliseconds; the
     * long literal keeps the product from overflowing an int. The text uses the device's default
     * time zone and locale.
     */
    void parseTime(String time,TextView textView){
        Date nowDate = new Date();
        long now_second = Long.valueOf(time);// 时间戳（秒）
        Date dt=new Date(now_second*1000L);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH点mm分");
        textView.setText(sdf.format(dt));
    }
    /**
     * Maps a numeric status string to label, price visibility and row colour. Statuses 1 to 4 all
     * show the same in-progress look; -1 and 1 to 4 hide the price, 0 and 5 show it.
     */
    public  void orderState(String state,TextView qian,TextView textView,AutoLinearLayout dingdan){
        // Parses state as an int and throws NumberFormatException if it isn't numeric. A value
        // outside -1 to 5 matches no case and changes nothing, so a recycled row keeps whatever it
        // showed before.
        switch (Integer.valueOf(state)){
            case -1:
                qian.setText("订单已取消");
                textView.setVisibility(View.GONE);
                dingdan.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 0:
                qian.setText("待接单");
                textView.setVisibility(View.VISIBLE);
                dingdan.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
            case 1:
                qian.setText("正在进行");
                textView.setVisibility(View.GONE);
                dingdan.setBackgroundColor(Color.parseColor("#F2EB4A"));
                break;
            case 2:
                qian.setText("正在进行");
                textView.setVisibility(View.GONE);
                dingdan.setBackgroundColor(Color.parseColor("#F2EB4A"));
                break;
            case 3:
                qian.setText("正在进行");
                textView.setVisibility(View.GONE);
                dingdan.setBackgroundColor(Color.parseColor("#F2EB4A"));
                break;
            case 4:
                qian.setText("正在进行");
                textView.setVisibility(View.GONE);
                dingdan.setBackgroundColor(Color.parseColor("#F2EB4A"));
                break;
            // Only the price is made visible here; the label and colour for this status are set by
            // the caller.
            case 5:
                textView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Holds one row's views; ButterKnife fills the annotated fields from itemView when the holder
     * is built.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order_state)
        public TextView tvOrderState;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_start_pos)
        TextView tvStartPos;
        @BindView(R.id.tv_end_pos)
        TextView tvEndPos;

        @BindView(R.id.qian)
        TextView qian;
        @BindView(R.id.jiage)
        TextView jiage;
        @BindView(R.id.dengdai)
        TextView dengdai;
        @BindView(R.id.dingdan)
        AutoLinearLayout dingdan;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, itemView);
        }
    }
}
