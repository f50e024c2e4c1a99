package com.bradetix.and.driverside.data.net;

import com.bradetix.and.driverside.data.bean.AliPrePayOrder;
import com.bradetix.and.driverside.data.bean.PrePayOrder;
import com.bradetix.and.driverside.data.bean.QRCode;
import com.bradetix.and.driverside.data.bean.VehicleBean;
import com.bradetix.and.driverside.data.bean.ZfbQeOrderBean;
import com.bradetix.and.driverside.data.serviceapi.PayApi;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayNetWork extends RetrofitUtils {
    protected static final PayApi payApi = getPayApi();

    public static void perPay(String price ,Subscriber<PrePayOrder> subscriber){
        payApi.preOrder(price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void perPayAliPay(Subscriber<AliPrePayOrder> subscriberali){
        payApi.preOrderAliPay("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberali);
    }

    //  vehicle_id	车辆ID
    //  start_time	预约开始时间
    //  end_time	预约结束时间
    //  start_long	起点经度
    //  start_lat	起点纬度
    //  end_long	目的地经度
    //  end_lat	    目的地纬度
    //  access-token	路由拼接传参
    public static void getReservationApiVehicle(String vehicle_id,String start_time,String end_time,
                                                String start_long,String start_lat,String end_long,String end_lat,
                                                String user_id ,String access_token, Subscriber<VehicleBean> subscriber){
        payApi.getReservationApiVehicle(vehicle_id,start_time,end_time, start_long,start_lat,end_long, end_lat,user_id, access_token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public static void pre_order(String vehicle_id,String out_trade_no,Subscriber<QRCode> subscriber){
        payApi.pre_order(vehicle_id,out_trade_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public static void zfbpre_order(String pay_money,String out_trade_no,Subscriber<ZfbQeOrderBean> subscriber){
        payApi.zfbpre_order(pay_money,out_trade_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
