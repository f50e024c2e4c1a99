/*
 * Shows at most one nearby waiting order, built by hand into a LinearLayout, and lets the driver
 * grab it with a tap. doMore sends the current location and the saved driverType to the server; on
 * SUCCESS it clears the container and adds the last returned order plus a divider line. Tapping
 * that row calls toMainAc, but only when the "state" preference is non-empty. A successful grab is
 * spoken aloud and reported to the hosting activity through QiangDanBack, while a failed grab
 * reloads the list through doMore. ll_lv is assigned in onCreateView, so doMore only works once
 * the view exists.
 */
package com.bradetix.and.driverside.view.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.R;
import com.bradetix.and.driverside.data.bean.DingDanBean;
import com.bradetix.and.driverside.data.bean.RobBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.GlobalPositionInfo;
import com.bradetix.and.driverside.util.QiangDanBack;
import com.bradetix.and.driverside.util.TtsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

/**
 * 上班待接订单列表
 */
public class OrderDingDanFragment extends Fragment {

    /**
     * Container that doMore empties and refills; it holds the one order row and its divider.
     */
    LinearLayout ll_lv;
    /**
     * The hosting activity is cast to this callback in onCreateView, so an activity that does not
     * implement QiangDanBack makes that cast throw ClassCastException.
     */
    QiangDanBack qiangDanBack;
    /**
     * Set true when a SUCCESS response carries at least one order, and false on any other return
     * code; a SUCCESS with an empty list leaves it as it was.
     */
    private boolean hasIncompleted = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_daijiafragment, container, false);
        ll_lv=(LinearLayout)view.findViewById(R.id.ll_lv);
        qiangDanBack = (QiangDanBack) getActivity();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
   }

    @Override
    public void onResume() {
        super.onResume();
     }
    /**
     * 获取周围订单
     */
    public void doMore() {

        GlobalPositionInfo gloPosinfo = App.getInstance().getGloPosinfo();
        SharedPreferences sharedPreference = JUtils.getSharedPreference();
         // Without a location fix nothing is requested, and the container keeps the rows it
         // already had.
         if (gloPosinfo.bdLocation == null )
            return;

        // Sends the fixed arguments "10" and "1", the current longitude and latitude as strings,
        // and the saved driverType, which defaults to an empty string.
        UserNetWorks.getZhouWeiDD("10", "1", gloPosinfo.bdLocation.getLongitude() + "" == null ? "0" : gloPosinfo.bdLocation.getLongitude()
                + "", gloPosinfo.bdLocation.getLatitude() + "" == null ? "0" : gloPosinfo.bdLocation.getLatitude() + "", sharedPreference.getString("driverType", ""), new Subscriber<DingDanBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(DingDanBean bean) {
                // The response can arrive after the fragment has been detached; with no activity
                // the views can't be built, so the result is dropped.
                if (getActivity() == null) return;
                if (bean.getReturn_code().equals("SUCCESS")) {
                    // Clearing first stops repeated calls, such as the reload after a failed grab,
                    // from stacking rows.
                    ll_lv.removeAllViews();
                    List<DingDanBean.ReturnBodyBean> return_body = bean.getReturn_body();
                    if (return_body != null && return_body.size() > 0) {
                        // Only the last order in the list is shown: of three returned orders, the
                        // one at index 2 is added.
                        addOrderItem(return_body.get(return_body.size() - 1));
                        addDividerLine();
                        hasIncompleted = true;
                    }


                }else{
                    hasIncompleted = false;
                }


            }
        });

    }
    /**
     * 添加分割线
     */
    public void addDividerLine(){
        View line = new View(getActivity());
        line.setAlpha(0.5f);
        line.setBackgroundColor(getActivity().getResources().getColor(R.color.dialogplus_card_shadow));
        // Full width and 1dp tall, converted to pixels.
        LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,JUtils.dip2px(1.0f));
        line.setLayoutParams(lineLayoutParams);
        ll_lv.addView(line );
    }
    /**
     * 添加订单
     */
    public void addOrderItem(final  DingDanBean.ReturnBodyBean dataBean){

        View item_view = LayoutInflater.from(getActivity()).inflate(R.layout.order_daijia_item, null);

        TextView type = (TextView) item_view.findViewById(R.id.tv_order_time);
        final TextView orderState = (TextView) item_view.findViewById(R.id.tv_order_state);
        TextView startPos = (TextView) item_view.findViewById(R.id.tv_start_pos);
        TextView endPos = (TextView) item_view.findViewById(R.id.tv_end_pos);
        TextView qian = (TextView) item_view.findViewById(R.id.qian);
        TextView jiage = (TextView) item_view.findViewById(R.id.jiage);
        TextView dengdai = (TextView) item_view.findViewById(R.id.dengdai);
        dengdai.setVisibility(View.GONE);
        endPos.setText(dataBean.getEndAddress());
        startPos.setText(dataBean.getBeginAddress());
        type.setText(dataBean.getCreateTime());
        // The state view shows the order number, because orderState below writes only to qian.
        orderState.setText(dataBean.getOrderSn());
        jiage.setText("距离:"+dataBean.getText());

        orderState(dataBean.getOrderStatus(),qian,orderState);
        // Replaces the raw createTime set above with a formatted date.
        parseTime(dataBean.getCreateTime(),type);
        item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty "state" preference counts as being on shift; otherwise the toast
                // asks the driver to start work first.
                if(!TextUtils.isEmpty(JUtils.getSharedPreference().getString("state",""))){
                 toMainAc(dataBean);
                }else {
                    JUtils.Toast("请先点击上班");
                }

            }
        });

        ll_lv.addView(item_view);

    }
    /**
     * 处理时间显示
     * @param time 秒级时间戳
     * @param date_time 显示时间的控件
     */
    void parseTime(String time,TextView date_time){
        new Date();
        // Converts seconds to milliseconds, so "1700000000" becomes 1700000000000 ms; a
        // non-numeric string throws NumberFormatException.
        long timeL =Long.valueOf(time)*1000;
        Date date=new Date(timeL);
        // Formats in the device's default time zone as month-day and hour-minute.
        SimpleDateFormat sdf=new SimpleDateFormat("MM-dd HH点mm分");
        String  timeStr =sdf.format(date);

        date_time.setText(timeStr);
    }
    /**
     * 转换状态码返回状态
     * @param orderStatus 状态码
     */
    public void orderState(String orderStatus,TextView tv,TextView tv2){

        // Only code 0 sets a label; any other code leaves qian as inflated, and a non-numeric code
        // throws NumberFormatException.
        if(Integer.valueOf(orderStatus)==0) {
            tv.setText("未接订单");
        }
     }
    /**
     * 跳转抢单
     */
    public void toMainAc(DingDanBean.ReturnBodyBean bean){


        // Asks the server to assign this order to the current driver.
        UserNetWorks.getHomeRob(bean.getOrderId(), new Subscriber<RobBean>() {

            @Override
            public void onError(Throwable e) {

                e.printStackTrace();
            }

            @Override
            public void onNext(RobBean robBean) {
                // On SUCCESS the server message is shown, the result is spoken and the activity
                // receives getClickBack("1"); on FAIL the message is shown and the list is fetched
                // again; any other code does nothing.
                if (robBean.getReturn_code().equals("SUCCESS")){
                    JUtils.Toast(robBean.getReturn_msg());
                    TtsUtil.getInstance().startSpeaking("抢单成功");
                    qiangDanBack.getClickBack("1");
                }else if(robBean.getReturn_code().equals("FAIL")){
                    JUtils.Toast(robBean.getReturn_msg());
                    doMore();
                }
            }

            @Override
            public void onCompleted() {

            }
        });



    }
}
