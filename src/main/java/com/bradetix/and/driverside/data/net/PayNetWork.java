/*
 * Sends payment and booking requests. Each static method calls one PayApi method, subscribes on
 * the io scheduler and delivers the result to the caller's Subscriber on the Android main thread.
 * The PayApi proxy is built once, when the class is initialised, through RetrofitUtils.getPayApi.
 * No method returns the Subscription, so a caller that wants to stop receiving results calls
 * unsubscribe on its own Subscriber. Request errors reach that Subscriber's onError.
 */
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
    /**
     * This field hides the parent's payApi of the same name. Both end up holding the same proxy,
     * because getPayApi stores it in the parent field and returns it.
     */
    protected static final PayApi payApi = getPayApi();

    public static void perPay(String orderId ,Subscriber<PrePayOrder> subscriber){
        payApi.preOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public static void perPayAliPay(Subscriber<AliPrePayOrder> subscriberali){
        // The argument sent is always an empty string, and callers supply only the subscriber.
        payApi.preOrderAliPay("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberali);
    }

    //  startTime	预约开始时间
    //  startLng	起点经度
    //  startLat	起点纬度
    //  startAddress	起点地址
    //  endLng	目的地经度
    //  endLat	    目的地纬度
    //  endAddress	目的地地址
    //  phoneNum	手机号
    //  couponId	优惠券ID
    public static void getReservationApiVehicle(String startTime,String startLng,String startLat,
                                                String startAddress,String endLng,String endLat,String endAddress,
                                                String phoneNum ,String couponId, Subscriber<VehicleBean> subscriber){
        // All nine values are passed on as strings, in the order listed above, without any checks
        // here.
        payApi.getReservationApiVehicle(startTime,startLng,startLat, startAddress,endLng,endLat, endAddress,phoneNum, couponId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * The order id and trade type are passed through unchanged, and the result arrives as a
     * QRCode.
     */
    public static void pre_order(String orderId,String tradeType,Subscriber<QRCode> subscriber){
        payApi.pre_order(orderId,tradeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    public static void zfbpre_order(String orderId,String aoptype,Subscriber<ZfbQeOrderBean> subscriber){
        payApi.zfbpre_order(orderId,aoptype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
