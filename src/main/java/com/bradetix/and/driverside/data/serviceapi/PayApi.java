/*
 * Declares Retrofit form POSTs for creating an order and getting its payment data. There is a
 * deposit request and a pre-order request, and each has a variant whose path ends in by-ali and
 * whose reply type differs. Each method sends only its own fields, and the caller supplies the
 * orderId they share.
 */
package com.bradetix.and.driverside.data.serviceapi;

import com.bradetix.and.driverside.data.bean.AliPrePayOrder;
import com.bradetix.and.driverside.data.bean.PrePayOrder;
import com.bradetix.and.driverside.data.bean.QRCode;
import com.bradetix.and.driverside.data.bean.VehicleBean;
import com.bradetix.and.driverside.data.bean.ZfbQeOrderBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface PayApi {
    /**
     * Sends nine form fields to order/create-order. A null argument, such as a missing couponId,
     * is dropped from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("order/create-order")
    Observable<VehicleBean> getReservationApiVehicle(
            @Field("startTime") String starttime,
            @Field("startLng") String startlng,
            @Field("startLat") String startlat,
            @Field("startAddress") String startaddress,
            @Field("endLng") String endlng,
            @Field("endLat") String endlat,
            @Field("endAddress") String endAddress,
            @Field("phoneNum") String phoneNum,
            @Field("couponId") String couponId
    );
    /**
     *  线上驾驶模块
     */
    //预定预下单提交模块 预付定金
    @FormUrlEncoded
    @POST("pay/pay-deposit")
    Observable<PrePayOrder> preOrder(
            @Field("orderId") String orderId
    );


    //线上驾驶  二维码

    @FormUrlEncoded
    @POST("order-pay/pre-order")
    Observable<QRCode> pre_order(
            @Field("orderId") String orderId,
            @Field("trade_type") String tradeType
    );

    /**
     * Sends the same single orderId as preOrder, but to pay/pay-deposit-by-ali, and decodes the
     * reply as AliPrePayOrder.
     */
    @FormUrlEncoded
    @POST("pay/pay-deposit-by-ali")
    Observable<AliPrePayOrder> preOrderAliPay(
            @Field("orderId") String orderId
    );


    /**
     * Counterpart of pre_order: it sends orderId plus aoptype in place of trade_type and decodes
     * the reply as ZfbQeOrderBean.
     */
    @FormUrlEncoded
    @POST("order-pay/pre-order-by-ali")

    Observable<ZfbQeOrderBean> zfbpre_order(@Field("orderId") String orderId,
                                         @Field("aoptype") String aoptype);
}
