/*
 * Turns a list of capital records into RecyclerView rows, each showing a remark, an amount, a
 * state label and a formatted creation time. onCreateViewHolder inflates a row, makes the adapter
 * its click listener and binds the views through ViewHolder. onBindViewHolder then fills the row
 * from getItem, using orderState for the label and parseTime for the time.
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
import com.bradetix.and.driverside.data.bean.CapitalListRes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.ocpsoft.prettytime.PrettyTime;

public class CapitalAdapterDaijia extends AbstractRecyclerAdapter<CapitalListRes.ReturnBodyBean> {

    /**
     * Overwritten on every bind, so it holds whichever item was bound last, not the item under a
     * particular row.
     */
    CapitalListRes.ReturnBodyBean currentItem;
    PrettyTime prettyTime = new PrettyTime(new Locale("ZH_CN"));

    public CapitalAdapterDaijia(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                         int viewType, boolean isItem) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.capital_daijia_item, parent, false);
        itemView.setOnClickListener(this);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder,
                                    int position, boolean isItem) {

        ViewHolder viewholder = (ViewHolder) holder;
        currentItem = getItem(position);
        // The position is stored as a tag on each bind because recycled item views move between
        // positions.
        viewholder.itemView.setTag(position);
        viewholder.tvEndPos.setText("备注:" + currentItem.getRemark());
        viewholder.tvStartPos.setText("金额:" + currentItem.getMoney());
        // The raw timestamp set here is replaced straight away by parseTime below.
        viewholder.tvOrderTime.setText((currentItem.getCreateTime()));
        orderState(currentItem.getMoneyType(), viewholder.tvOrderState);
        parseTime(currentItem.getCreateTime(), viewholder.tvOrderTime);
    }

    void parseTime(String str, TextView timetv) {
        Date date = new Date();
        // The string is read as seconds since the epoch and scaled to milliseconds, e.g.
        // 1500000000 becomes 1500000000000; non-numeric text throws NumberFormatException.
        long t = Long.valueOf(str);
        t *= 1000;
        date.setTime(t);
        // The Chinese characters are not pattern letters, so they appear literally after the hour
        // and the minute; formatting uses the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH点mm分");
        String time = sdf.format(date); // 格式转换
        timetv.setText(time);
    }

    public void orderState(String type, TextView stateTv) {
        //0.待审核1.收入2支出
        switch (Integer.valueOf(type)) {
            case 0:
                stateTv.setText("等待申核");
                break;
            case 1:
                stateTv.setText("收入");
                break;
            case 2:
                stateTv.setText("支出");
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.tv_start_pos)
        TextView tvStartPos;
        @BindView(R.id.tv_end_pos)
        TextView tvEndPos;

        ViewHolder(View view) {
            super(view);
            // Fills the four fields through CapitalAdapterDaijia$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
