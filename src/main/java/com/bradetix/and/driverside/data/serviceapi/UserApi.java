/*
 * Declares the driver app's HTTP calls as a Retrofit interface. They cover login and registration,
 * password and profile changes, location check-in, and the order flow from listing and grabbing
 * through waiting, arrival and settlement. They also cover balance recharge and withdrawal, the
 * deposit pool, and version and info lookups. Each method sends its arguments as form fields
 * (POST) or query parameters (GET) under the annotated keys and converts the reply into the
 * declared bean. The interface holds no state, so the start-off, start-wait, end-wait,
 * go-to-destination and arrival sequence is left to callers and the server. Every parameter is a
 * String, so callers format numbers and coordinates themselves.
 */
package com.bradetix.and.driverside.data.serviceapi;

import com.bradetix.and.driverside.data.bean.AliPrePayOrder;
import com.bradetix.and.driverside.data.bean.AliPreTiXianOrder;
import com.bradetix.and.driverside.data.bean.BanlancePayBean;
import com.bradetix.and.driverside.data.bean.CapitalListRes;
import com.bradetix.and.driverside.data.bean.ClickBean;
import com.bradetix.and.driverside.data.bean.CodeBean;
import com.bradetix.and.driverside.data.bean.CrowdfundBean;
import com.bradetix.and.driverside.data.bean.DingDanBean;
import com.bradetix.and.driverside.data.bean.DoubleBean;
import com.bradetix.and.driverside.data.bean.DriverCheckInResp;
import com.bradetix.and.driverside.data.bean.GXBean;
import com.bradetix.and.driverside.data.bean.IncomeBean;
import com.bradetix.and.driverside.data.bean.InformationBean;
import com.bradetix.and.driverside.data.bean.JCcheckInBean;
import com.bradetix.and.driverside.data.bean.LockBean;
import com.bradetix.and.driverside.data.bean.ManuallyBean;
import com.bradetix.and.driverside.data.bean.MapBean;
import com.bradetix.and.driverside.data.bean.MileageBean;
import com.bradetix.and.driverside.data.bean.OKPaymentBean;
import com.bradetix.and.driverside.data.bean.OrderListRes;
import com.bradetix.and.driverside.data.bean.PaymentBean;
import com.bradetix.and.driverside.data.bean.PrePayOrder;
import com.bradetix.and.driverside.data.bean.RankingBean;
import com.bradetix.and.driverside.data.bean.ReservationBean;
import com.bradetix.and.driverside.data.bean.RobBean;
import com.bradetix.and.driverside.data.bean.SelectBean;
import com.bradetix.and.driverside.data.bean.SmsResponce;
import com.bradetix.and.driverside.data.bean.Smsponce;
import com.bradetix.and.driverside.data.bean.TingDanBean;
import com.bradetix.and.driverside.data.bean.TongZhiBean;
import com.bradetix.and.driverside.data.bean.UrlBean;
import com.bradetix.and.driverside.data.bean.UserBean;
import com.bradetix.and.driverside.data.bean.WEBBean;
import com.bradetix.and.driverside.data.bean.WXQXBean;
import com.bradetix.and.driverside.data.bean.ZhuangCheBean;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface UserApi {

       /*用户模块*/

    //注册登录
    @FormUrlEncoded
    @POST("main/driver-login")
    Observable<UserBean> getRegisterLogin(
            @Field("phoneNum") String phonenum,
            @Field("password") String password
    );

    //司机注册
        @FormUrlEncoded
    @POST("main/driver-register")
    Observable<SmsResponce> getRegisterRegisteredDrivingAgent(
            @Field("name") String name,
            @Field("cardNum") String cardnum,
            @Field("type") String type,
            @Field("phoneNum") String phoneNum
    );
    //司机注册 car info
    @FormUrlEncoded
    @POST("main/driver-register")
    Observable<SmsResponce> getRegisterRegisteredDrivingAgentZC(
            @Field("name") String name,
            @Field("cardNum") String cardnum,
            @Field("type") String type,
            @Field("phoneNum") String phoneNum,
            @Field("carNum") String carNum,
            @Field("carBrand") String carBrand,
            @Field("carColor") String carColor,
            @Field("autoAge") String autoAge,
            @Field("displacement") String displacement,
            @Field("wheelBase") String wheelBase
    );

    //司机注册 验证码
    @FormUrlEncoded
    @POST("main/verify-code-from-register")
    Observable<SmsResponce> getRegisterVerificationCode(
            @Field("code") String code,
            @Field("cardNum") String cardnum,
            @Field("phoneNum") String phoneNum
    );

    //司机注册 验证码
    @FormUrlEncoded
    @POST("main/driver-register-send-sms")
    Observable<SmsResponce> getRegisterVerifyCode(
            @Field("phoneNum") String phoneNum,
            @Field("driverType") String driverType,
            @Field("codes") String code
    );

    //修改密码
    @FormUrlEncoded
    @POST("user/reset-password")
    Observable<SmsResponce> getUpdatePassword(
            @Field("oldPwd") String oldPwd,
            @Field("newPwd") String newPwd
    );


    //修改个人信息
    @FormUrlEncoded
    @POST("user/modify-information")
    Observable<SmsResponce> getUpdateModifyMe(
            @Field("name") String name,
            @Field("sex") String sex
    );

    //忘记密码 获取验证码
    @FormUrlEncoded
    @POST("main/retrieve-password-send-sms")
    Observable<SmsResponce> getUPMMYZM(
            @Field("phoneNum") String phoneNum,
            @Field("codes") String codes
    );

    //司机上报信息
    @FormUrlEncoded
    @POST("user/driver-check-in")
    Observable<DriverCheckInResp> getDriverCheckIn(
            @Field("lng") String lng,
            @Field("lat") String lat,
            @Field("address") String address
    );

    //司机上报信息 推广
    @FormUrlEncoded
    @POST("spread/spread")
    Observable<DriverCheckInResp> getDriverCheckInTG(
            @Field("lng") String lng,
            @Field("lat") String lat,
            @Field("address") String address
    );


    //司机检测信息
    @FormUrlEncoded
    @POST("user/driver-is-check")
    Observable<JCcheckInBean> getJCcheckIn(
            @Field("lng") String lng
    );

    //忘记密码 重置密码
    @FormUrlEncoded
    @POST("main/retrieve-password")
    Observable<SmsResponce> getUPUPMM(
            @Field("code") String code,
            @Field("phoneNum") String phoneNum,
            @Field("password") String password
    );

    //司机登录 接单
    @FormUrlEncoded
    @POST("main/driver-job")
    Observable<TingDanBean> driverAbleOnline(
            @Field("uid") String uid
    );

    //锁单状态
    @FormUrlEncoded
    @POST("user/driver-moneys")
    Observable<LockBean> getLock(
            @Field("userId") String userId
    );


    //个人信息
    @FormUrlEncoded
    @POST("user/get-information")
    Observable<InformationBean> getInformation(
            @Field("startTime") String startTime
    );

    //司机金额记录
    @FormUrlEncoded
    @POST("user/cash-record")
    Observable<CapitalListRes> getCapitalList(
            @Field("pageSize") String pageSize,
            @Field("pageIndex") String pageIndex
    );

    //司机排名
    @FormUrlEncoded
    @POST("user/driver-ranking")
    Observable<RankingBean> getRanking(
            @Field("pageSize") String pageSize,
            @Field("pageIndex") String pageIndex
    );

    //订单列表信息
    @FormUrlEncoded
    @POST("order/driver-order-list")
    Observable<OrderListRes> getOrderList(
            @Field("orderType") String orderType,
            @Field("pagesize") String pageSize,
            @Field("pageIndex") String pageIndex,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime
    );
    //订单通知列表信息
    @FormUrlEncoded
    @POST("user/messages")
    Observable<TongZhiBean> getOrderTongZhi(
            @Field("orderId") String orderId
    );

          /*预定模块*/

    //手动下单
    @FormUrlEncoded
    @POST("order/init-create-order")
    Observable<ManuallyBean> getManuallyCreate(
            @Field("startTime") String startTime,
            @Field("startLng") String startlng,
            @Field("startLat") String startlat,
            @Field("startAddress") String startaddress,
            @Field("endLng") String endlng,
            @Field("endLat") String endlat,
            @Field("endAddress") String endAddress,
            @Field("phoneNum") String phoneNum,
            @Field("FIRate") String FIRate
    );
    //手动下单 顾刷机
    @FormUrlEncoded
    @POST("order/init-hiring-create-order")
    Observable<ManuallyBean> getManuallyCreateGSJ(
            @Field("startTime") String startTime,
            @Field("startLng") String startlng,
            @Field("startLat") String startlat,
            @Field("startAddress") String startaddress,
            @Field("endLng") String endlng,
            @Field("endLat") String endlat,
            @Field("endAddress") String endAddress,
            @Field("phoneNum") String phoneNum,
            @Field("hiringTime") String hiringTime,
            @Field("FIRate") String FIRate
    );

    //实时预算
    @FormUrlEncoded
    @POST("fun/budget-price")
    Observable<ReservationBean> getReservationApi(
            @Field("startTime") String startTime,
            @Field("startLng") String startlng,
            @Field("startLat") String startlat,
            @Field("endLng") String endlng,
            @Field("endLat") String endlat
    );
    //实时预算 顾刷机
    @FormUrlEncoded
    @POST("fun/hire-driver-budget-price")
    Observable<ReservationBean> getDudget(
            @Field("hiringTime") String hiringTime,
            @Field("startLng") String startlng,
            @Field("startLat") String startlat,
            @Field("endLng") String endlng,
            @Field("endLat") String endlat
    );

    //里程预算
    @FormUrlEncoded
    @POST("fun/calculate-price")
    Observable<MileageBean> getcostMileage(
            @Field("distance") String distance,
            @Field("hiringTime") String hiringTime,
            @Field("time") String time
    );


    //取消
    @FormUrlEncoded
    @POST("order/cancel-order")
    Observable<CodeBean> getQuXiao(
            @Field("orderId") String orderId,
            @Field("closedRemark") String closedRemark,
            @Field("whoCancel") String whoCancel
    );


                     /*首页模块*/

    //登录首页列表 列表刷新
    @FormUrlEncoded
    @POST("order/is-have-order")
    Observable<SelectBean> getReservationHomeSelect(
            @Field("SB") String message
    );

    //登录首页列表 抢单
    @FormUrlEncoded
    @POST("order/scramble-order")
    Observable<RobBean> getReservationHomeRob(
            @Field("orderId") String orderId
    );

    //搜索周边司机
    @FormUrlEncoded
    @POST("fun/search-around-driver")
    Observable<MapBean> getwechatMapJingWeiDu(
            @Field("lat") String lat,
            @Field("lng") String lng,
            @Field("driverType") String driverType
    );

    //进项途中点击出发
    @FormUrlEncoded
    @POST("order/start-off")
    Observable<SmsResponce> getReservationHomeSetout(
            @Field("orderId") String orderId
    );

    //出发后点击等待
    @FormUrlEncoded
    @POST("order/start-wait")
    Observable<SmsResponce> getReservationHomeWaitfor(
            @Field("orderId") String orderId
    );

    //等待继续
    //点击停车等待
    @FormUrlEncoded
    @POST("order/end-wait")
    Observable<ClickBean> getReservationClickSetout(
            @Field("orderId") String orderId,
            @Field("isShutDown") String isShutDown
    );

    //驾驶到达 点击go
    @FormUrlEncoded
    @POST("order/go-to-destination")
    Observable<SmsResponce> getReservationMainOrder(
            @Field("orderId") String orderId
    );


    //驾驶到达点击确认后请求 此接口
    @FormUrlEncoded
    @POST("order/arrival-to-destination")
    Observable<SmsResponce> getReservationQWMainOrder(
            @Field("orderId") String orderId
    );

    //费用结算分页
    @FormUrlEncoded
    @POST("order-fun/cost-detail")
    Observable<PaymentBean> getODingDanDriver(
            @Field("orderId") String orderId
    );


    //修改终点地址
    @FormUrlEncoded
    @POST("order/change-end-address")
    Observable<CodeBean> getUpdate(
            @Field("orderId") String orderId,
            @Field("endLng") String endLng,
            @Field("endLat") String endLat,
            @Field("endAddress") String endAddress
    );

    //确认费用结算 不点击续航
    @FormUrlEncoded
    @POST("order/settlement-order")
    Observable<PaymentBean> getReservationPayment(
            @Field("orderId") String orderId,
            @Field("m") String m,
            @Field("lng") String lng,
            @Field("lat") String lat
    );
    //确认费用结算 不点击续航 高速出口
    @FormUrlEncoded
    @POST("order/settlement-express-train-order")
    Observable<ZhuangCheBean> startWaitZC(
            @Field("orderId") String orderId
    );

    //驾驶收入
    @FormUrlEncoded
    @POST("user/income-detail")
    Observable<IncomeBean> getReservationIncome(
            @Field("orderId") String orderId
    );

    //费用结算确认
    @FormUrlEncoded
    @POST("order-fun/fare-increase")
    Observable<DoubleBean> getDouble(
            @Field("content") String content
    );

    //费用结算 自动计费
    @FormUrlEncoded
    @POST("order/confirm-cost")
    Observable<OKPaymentBean> getReservationOKPayment(
            @Field("orderId") String orderId,
            @Field("priceStr") String priceStr
    );


    //费用结算确认 如有现金支付
    @FormUrlEncoded
    @POST("order-pay/cash-payment")
    Observable<CodeBean> getOKDriver(
            @Field("orderId") String orderId
    );

    //试乘试驾
    //立即试乘
    @FormUrlEncoded
    @POST("web/activity")
    Observable<UrlBean> getHuoDong(
            @Field("driverType") String driverType
    );

    //余额充值
    @FormUrlEncoded
    @POST("cash/balance-recharge-by-ali")
    Observable<AliPrePayOrder> getZFBCount(
            @Field("clientType") String clientType,
            @Field("money") String money
    );

    /**
     * Counterpart of getZFBCount: the same clientType and money fields go to
     * cash/balance-recharge-by-wx. The reply is decoded as PrePayOrder, the type PayApi.preOrder
     * also returns, rather than AliPrePayOrder. Because money is a String, a caller passing 12.5
     * sends money=12.5 exactly as formatted, and no rounding happens here.
     */
    @FormUrlEncoded
    @POST("cash/balance-recharge-by-wx")
    Observable<PrePayOrder> getweCount(
            @Field("clientType") String clientType,
            @Field("money") String money
    );

    /**
     * Sends a single value under the key orderSn, while the neighbouring recharge calls use
     * clientType, money or orderId. The path sits under response/ rather than cash/, and the reply
     * is decoded as WXQXBean.
     */
    @FormUrlEncoded
    @POST("response/change-balance-fail")
    Observable<WXQXBean> getweQX(@Field("orderSn") String orderSn);

    /**
     * The path is cash/balance-recharge-by-ali0, a different endpoint from getZFBCount's
     * cash/balance-recharge-by-ali. The trailing character is part of the path, so editing it
     * sends the call elsewhere. Only orderId is sent, with no money or clientType, and the reply
     * is decoded as AliPreTiXianOrder rather than the AliPrePayOrder that getZFBCount returns.
     */
    @FormUrlEncoded
    @POST("cash/balance-recharge-by-ali0")
    Observable<AliPreTiXianOrder> getZFBTXCount(
            @Field("orderId") String orderId
    );

    /**
     * Paged lookup around a position. pageSize and pageIndex are Strings, so with pageSize "10"
     * and pageIndex "2" the body carries pageSize=10&pageIndex=2, followed by lng, lat and
     * orderType in parameter order. The server decides where page numbering starts. This key is
     * pageSize in camel case, while getOrderList sends pagesize in lower case. Keys are sent
     * exactly as written, so making the two match changes what the server receives.
     */
    @FormUrlEncoded
    @POST("order-fun/search-around-order")
    Observable<DingDanBean> getZhouWeiDD(
            @Field("pageSize") String pageSize,
            @Field("pageIndex") String pageIndex,
            @Field("lng") String lng,
            @Field("lat") String lat,
            @Field("orderType") String orderType
    );


    //保证金信息
    @POST("cash/get-pool")
    Observable<CrowdfundBean> getCorwdfundPost();

    //微信保证金充值
    @FormUrlEncoded
    @POST("cash/wx-pay-pool")
    Observable<PrePayOrder> getCorwdfundWXPay(
            @Field("keys") String keys
    );

    //余额保证金充值
    @FormUrlEncoded
    @POST("cash/balance-pay-pool")
    Observable<BanlancePayBean> getCorwdfundBancePay(
            @Field("keys") String keys
    );

    //版本更新
    @GET("web/version")
    Observable<GXBean> getGengXin(@Query("vid") String vid);

    /**
     * A GET with no parameters whose reply is declared as Observable<String>. The body must
     * therefore be convertible to a String by a converter registered on the Retrofit instance. It
     * is the only call here with no bean to unwrap, so any parsing of the returned text is left to
     * the subscriber.
     */
    @GET("order-fun/get-temporary-qrcode")
    Observable<String> getOrderDwwnCode();

    /**
     * Sends one type field to main/get-sys-info and decodes the reply as WEBBean. Since type is
     * the only key sent, it is the only input by which the request can vary.
     */
    @FormUrlEncoded
    @POST("main/get-sys-info")
    Observable<WEBBean> getWEBView(@Field("type") String type);

    /**
     * Posts code, aliUserId and money to cash/balance-present-by-ali. Its neighbour getWeContTX
     * sends code and money to cash/balance-present but carries openid and createIp in place of
     * aliUserId. Both decode the reply as SmsResponce, the same type the SMS and registration
     * calls use, so callers tell outcomes apart only by that bean's contents.
     */
    @FormUrlEncoded
    @POST("cash/balance-present-by-ali")
    Observable<SmsResponce> getVerifyTX(
            @Field("code") String code,
            @Field("aliUserId") String aliUserId,
            @Field("money") String money
    );

    /**
     * The Java parameter is txPhoneNum but the wire key is phoneNum, the same key the registration
     * and password-reset SMS calls use. Only the annotation value reaches the server, so renaming
     * the parameter is harmless but changing the annotation is not. Unlike getRegisterVerifyCode
     * and getUPMMYZM, it sends no codes or driverType field.
     */
    @FormUrlEncoded
    @POST("cash/balance-present-send-sms")
    Observable<SmsResponce> getVerifyCodeTX(@Field("phoneNum") String txPhoneNum);

    /**
     * The parameter's value is sent under the key "orderId".
     */
    @FormUrlEncoded
    @POST("user/get-total-orders-number")
    Observable<Smsponce> dingdanYes(@Field("orderId") String orderId);


    //微信提现
    @FormUrlEncoded
    @POST("cash/balance-present")
    Observable<SmsResponce> getWeContTX(
            @Field("code") String code,
            @Field("openid") String openid,
            @Field("money") String money,
            @Field("createIp") String ipAddress
    );
    /**
     * Declares the same path and the same phone, device_id and sms_code fields as
     * TonkApi.doRegister, so a call through either interface produces an identical request. A
     * change to the request shape in one interface has to be repeated in the other to keep them
     * alike. The reply is an unconverted ResponseBody, which the subscriber reads and closes.
     */
    @FormUrlEncoded
    @POST("user/activity_register")
    Observable<ResponseBody> doRegister(
            @Field("phone") String phone, @Field("device_id") String deviceid, @Field("sms_code") String smsCode
    );

}
