/*
 * Lists notices in a recycler list, each row showing its message text and creation time.
 * onBindViewHolder fills the message, then hands the raw time string to parseTime, which formats
 * it straight into the row's time view.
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
import com.bradetix.and.driverside.data.bean.TongZhiBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通知适配器
 */

public class OrderAdapterTongZhi extends AbstractRecyclerAdapter<TongZhiBean.ReturnBodyBean> {

    /**
     * Overwritten with each bound item and read only within that bind.
     */
    TongZhiBean.ReturnBodyBean returnBody;

    public OrderAdapterTongZhi(Context c, RecyclerView r) {
        super(c, r);

    }


    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_tongzhi_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        ViewHolder viewHolder = (ViewHolder) holder;
        this.returnBody = getItem(position);

        viewHolder.neirong_text.setText(returnBody.getMsgContent());
        parseTime(returnBody.getCreateTime(), viewHolder.shijian_text);
    }

    /**
     * 时间转换
     */
    void parseTime(String time, TextView shijian_text) {
        // The time is read as seconds since the epoch and multiplied by 1000, so "1500000000"
        // gives 1500000000000 ms, printed with the full year in the device time zone; non-numeric
        // text throws NumberFormatException while binding.
        long l = Long.valueOf(time) * 1000;
        Date d = new Date(l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH点mm分");
        String s = sdf.format(d);
        shijian_text.setText(s);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.neirong_text)
        TextView neirong_text;
        @BindView(R.id.shijian_text)
        TextView shijian_text;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // autoSize runs once per created holder, not on each bind, so recycled rows keep the
            // sizing applied when they were inflated.
            AutoUtils.autoSize(view);
        }
    }
}
