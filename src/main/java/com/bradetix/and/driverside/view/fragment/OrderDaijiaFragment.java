/*
 * Lists the driver's orders in pages of 10 through the base swipe-refresh fragment, filtered by an
 * optional start and end date taken from the arguments. doMore loads page 1 and replaces the list;
 * it runs on activity creation and on every resume. doLoadMore fetches later pages, and each reply
 * also reports the money total and order count to the host activity through UserBack. A tap on an
 * order with status 5 opens either the map screen, when payStatus is 1, or the payment screen,
 * fetching the fee details first when the order has a remark.
 */
package com.bradetix.and.driverside.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;
import com.bradetix.and.driverside.activity.DingDanPaymentActivity;
import com.bradetix.and.driverside.activity.MapViewActivity;
import com.bradetix.and.driverside.adapter.OrderAdapterDaijia;
import com.bradetix.and.driverside.data.bean.OrderListRes;
import com.bradetix.and.driverside.data.bean.PaymentBean;
import com.bradetix.and.driverside.data.net.UserNetWorks;
import com.bradetix.and.driverside.util.ListDividerItemDecoration;
import com.bradetix.and.driverside.util.UserBack;
import com.bradetix.and.driverside.view.base.BaseSwipeRefreshFragment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

import rx.Subscriber;

public class OrderDaijiaFragment extends BaseSwipeRefreshFragment {


    /**
     * Requests the page after the one the base class passes, so page 1 sends a request for page 2.
     */
    @Override
    protected void getData(int page) {
        doLoadMore(page + 1);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        doLoadMore(pageIndex + 1);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1 with the current arguments, which refreshes the list after
        // returning from the payment or map screen.
        doMore();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A 1dp divider converted to pixels; at density 3 it is (int) 3.0 = 3px.
        ListDividerItemDecoration dividerItemDecoration = new ListDividerItemDecoration(
                (int) (1 * (getActivity().getResources().getDisplayMetrics().density)));
        recyclerView.addItemDecoration(dividerItemDecoration);
        setRefreshEnable(false);
        // The host activity must implement UserBack, or this cast throws a ClassCastException.
        userBack = (UserBack) getActivity();
        abstractRecyclerAdapter=new OrderAdapterDaijia(App.getInstance(),recyclerView);
        abstractRecyclerAdapter.setAutoLoadMoreEnable(true);
        // Only orders with status 5 respond to taps; payStatus 1 opens the map screen, and any
        // other value opens the payment flow.
        abstractRecyclerAdapter.setOnItemClickListener((view, position)->{
            OrderListRes.ReturnBodyBean dataBean= (OrderListRes.ReturnBodyBean) abstractRecyclerAdapter.getItem(position);
            if (Integer.valueOf(dataBean.getOrderStatus())==5){
                boolean pay=Integer.valueOf(dataBean.getPayStatus())==1;
                if (!pay){
                    toPaymentAc(dataBean);
                 }else{
                    toPayment(dataBean);
                }
            }
        });
        doMore();
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * These start empty and are overwritten only when the arguments hold a value, so a missing key
     * keeps the earlier date.
     */
    String startDate ="";
    String endDate = "";
    String userId;
    void doMore(){
        Bundle arguments = getArguments();
        // getArguments must not be null here, since the fragment reads both date keys from it.
        if (arguments.getString("startDate") != null){
            startDate = arguments.getString("startDate");
        }
        if (arguments.getString("endDate") != null){
            endDate = arguments.getString("endDate");
        }
        userId = JUtils.getSharedPreference().getString("User_ID","");
        // Page 1 replaces the list, as a refresh does, also after pages were loaded further.
        loadMethod = 0;
        pageIndex = 0;
        abstractRecyclerAdapter.initLoading(false);
        // Requests page 1 with a page size of 10; each date is sent as epoch seconds, or as ""
        // when it is empty or unparsable.
        UserNetWorks.getOrderList(JUtils.getSharedPreference().getString("driverType",""),
                "10",
                "1",
                date2TimeStamp(startDate,"yyyy-MM-dd HH:mm"),
                date2TimeStamp(endDate,"yyyy-MM-dd HH:mm"),
                new Subscriber<OrderListRes>() {

                    @Override
                    public void onCompleted() {
                        Log.e("getOrderList","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // onFail comes from the base fragment and is also called by doLoadMore on
                        // errors.
                        onFail();
                    }

                    @Override
                    public void onNext(OrderListRes myOrdersBean) {
                        final List<OrderListRes.ReturnBodyBean> returnBody = myOrdersBean.getReturn_body();
                        // The totals are reported before the list is checked, so the host updates
                        // them even when the page is empty.
                        userBack.getUserBack(String.valueOf(myOrdersBean.getReturn_money()), myOrdersBean.getReturn_count());
                        if (returnBody!=null&&returnBody.size()<=0){
                            // Only an empty page reports that there is nothing more; anything else
                            // becomes the list data.
                            onFail("没有更多");
                        }else {
                            adapterListData = returnBody;
                            onResponce();
                        }
                    }
                });
    }
    UserBack userBack;
    public void doLoadMore(final int pager){
        // Same request as doMore, but with the page number taken from the caller.
        UserNetWorks.getOrderList(JUtils.getSharedPreference().getString("driverType",""),
                "10",
                ""+pager,
                date2TimeStamp(startDate,"yyyy-MM-dd HH:mm"),
                date2TimeStamp(endDate,"yyyy-MM-dd HH:mm"),
                new Subscriber<OrderListRes>() {
                    @Override
                    public void onCompleted() {
                        Log.e("getOrderList","onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        onFail();
                    }

                    @Override
                    public void onNext(OrderListRes myOrdersBean) {
                        final List<OrderListRes.ReturnBodyBean> returnBodyBeans = myOrdersBean.getReturn_body();
                        userBack.getUserBack(String.valueOf(myOrdersBean.getReturn_money()), myOrdersBean.getReturn_count());
                        // A null or empty list stops paging here.
                        if (returnBodyBeans ==null|| returnBodyBeans.size()==0){
                            onFail("没有更多");
                            return;
                        }
                        if (pager==1){
                            // Page 1 replaces the list data outright, as doMore does.
                            adapterListData = returnBodyBeans;
                        }else {
                            // For later pages the list is cleared before the new page is added,
                            // so it holds only that page, which onResponce appends to the shown
                            // rows.
                            adapterListData.clear();
                            abstractRecyclerAdapter.notifyDataSetChanged();
                            adapterListData.addAll(returnBodyBeans);
                        }
                        onResponce();
                    }
                });
    }
    public void toPaymentAc(OrderListRes.ReturnBodyBean dataBean){
        // An empty remark goes straight to the payment screen with just the order; a non-empty one
        // fetches the fee breakdown first.
        if (dataBean.getAddRemark().equals("")) {
            Intent intent = new Intent(getActivity(), DingDanPaymentActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("dataBean",dataBean);
            startActivity(intent);
        }else{
            getDingDanDriver(dataBean.getOrderId(),dataBean);
        }
    }
    public void toPayment(OrderListRes.ReturnBodyBean dataBean){
        // Opens the map screen with the order under the key "dataBean".
        Intent intent = new Intent(getActivity(), MapViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("dataBean",dataBean);
        startActivity(intent);
    }
    /**
     * Converts the text to epoch seconds by dividing the milliseconds by 1000 and dropping the
     * remainder, so 1,500 ms gives 1. Any parse failure, including on "", returns "".
     */
    public static String date2TimeStamp(String date_str,String format){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime()/1000);
        } catch (Exception e) {
        }
        return "";
    }
    /**
     * Fee fields copied from the last successful details reply in getDingDanDriver and passed as
     * string extras.
     */
    String startingPrice;
    String mileageFee;
    String dustance;
    String waitTime;
    String waitMoney;
    String totalMoney;
    String returnFee;
    /**
     * Fetches the fee details for one order and opens the payment screen with the order plus each
     * fee as a separate extra.
     */
    void getDingDanDriver(final String orderId,final OrderListRes.ReturnBodyBean dataBean){
        UserNetWorks.getODingDanDriver(
                orderId,new Subscriber<PaymentBean>(){

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the tap then has no visible effect.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(PaymentBean paymentBean) {
                        Log.e("PaymentActivity",paymentBean.toString());
                        // The reply can arrive after the fragment is detached, when getActivity
                        // returns null, so it stops before building the intent.
                        if (!isAdded()) return;
                        if (paymentBean.getReturn_code().equals("SUCCESS")) {
                            Double totalMoney = Double.parseDouble(paymentBean.getReturn_body().getTotalMoney());
                            Integer bucuo=new BigDecimal(totalMoney).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                            // String concatenation turns each value into text; a null value
                            // becomes "null".
                            startingPrice = paymentBean.getReturn_body().getStartingPrice()+"";
                            mileageFee = paymentBean.getReturn_body().getMileageFee()+"";
                            dustance = paymentBean.getReturn_body().getDistance()+"";
                            waitTime = paymentBean.getReturn_body().getWaitTime()+"";
                            waitMoney = paymentBean.getReturn_body().getWaitMoney()+"";
                            OrderDaijiaFragment.this.totalMoney = paymentBean.getReturn_body().getTotalMoney()+"";
                            returnFee = paymentBean.getReturn_body().getReturnFee()+"";

                            Intent intent = new Intent(getActivity(), DingDanPaymentActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("dataBean",dataBean);
                            intent.putExtra("startingPrice",startingPrice);
                            intent.putExtra("mileageFee",mileageFee);
                            intent.putExtra("dustance",dustance);
                            intent.putExtra("waitTime",waitTime);
                            intent.putExtra("waitMoney",waitMoney);
                            intent.putExtra("totalMoney",OrderDaijiaFragment.this.totalMoney);
                            intent.putExtra("returnFee",returnFee);
                            startActivity(intent);
                        }else if (paymentBean.getReturn_code().equals("FAIL")){
                            JUtils.Toast(paymentBean.getReturn_msg());
                        }
                    }
                });
    }
}
