/*
 * Wraps each remote call of a driver-side app in a static method. Each method takes the request's
 * string arguments and asks one of the shared UserApi instances for an rx Observable. It runs the
 * request on the io scheduler and delivers the result to the caller's Subscriber on the Android
 * main thread. Every call except two goes through the UserApi field; the update check and the
 * activity lookup use UserGXApi. Four methods return their Subscription so the caller can
 * unsubscribe, and the rest discard it, while the three API instances are obtained once when the
 * class is initialized.
 */
package com.bradetix.and.driverside.data.net;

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
import com.bradetix.and.driverside.data.serviceapi.UserApi;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册，登陆，验证码的网络接口
 */

public class UserNetWorks extends RetrofitUtils {

    /**
     * This field has the same name as the UserApi type. Inside this class a bare UserApi before a
     * dot resolves to the field, so calls such as UserApi.doRegister are instance calls on it, not
     * static calls on the interface. Being static final, it is fetched once from the inherited
     * getUserApi and shared by every method that uses it.
     */
    protected static final UserApi UserApi = getUserApi();
    /**
     * A further instance of the same UserApi interface, obtained from getCeshiUserApi. Because it
     * shares the interface, any method here could send its call through it with the same arguments
     * and result type.
     */
    protected static final UserApi ceshiApi = getCeshiUserApi();

    /**
     * Instance obtained from getPayApiGX. getHuoDong and getGengXin send their requests through it
     * rather than through UserApi, so those two depend on how getPayApiGX sets it up, not on
     * getUserApi.
     */
    protected static final UserApi UserGXApi = getPayApiGX();



    //注册
    public static void UserRegister(String phone, String deviceId, String verification_code, final Subscriber<Object> subscriber) {
        // Every wrapper uses the same chain. subscribeOn(Schedulers.io()) moves the network work
        // off the caller's thread, and observeOn(AndroidSchedulers.mainThread()) makes onNext,
        // onError and onCompleted run on the main thread, so subscribers may touch views directly.
        // Without observeOn, callbacks would arrive on an io thread. The Subscriber here is typed
        // Object, so the caller must cast what it receives.
        UserApi.doRegister(phone, deviceId, verification_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    //注册验证码
    public static void getVerifyCode(String phoneNum, String driverType, String code, final Subscriber<SmsResponce> subscriber) {
        // subscribe starts the request at once. The Subscription it returns is discarded, so a
        // caller that wants to stop the request must unsubscribe the Subscriber it passed in,
        // which an RxJava 1 Subscriber supports itself.
        UserApi.getRegisterVerifyCode(phoneNum, driverType, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //注册验证码TX
    public static void getVerifyCodeTX(String phone,  final Subscriber<SmsResponce> subscriber) {
        // Takes only the phone number. Unlike getVerifyCode it sends no driverType or code, and it
        // reports through the same SmsResponce type.
        UserApi.getVerifyCodeTX(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //微信解绑
    public static void getWeContTX(String code, String openid, String money, String ipAddress, final Subscriber<SmsResponce> subscriber) {
        // code, openid, money and ipAddress go through as strings. Nothing here parses or checks
        // them, so an empty or malformed money value reaches getWeContTX as is.
        UserApi.getWeContTX(code, openid, money, ipAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //注册验证码TX
    public static void getVerifyTX(String code, String aliUserId, String money, final Subscriber<SmsResponce> subscriber) {
        // Same shape as getWeContTX but keyed by aliUserId, with no address argument. money is
        // again an unchecked string.
        UserApi.getVerifyTX(code, aliUserId, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * 修改密码验证码
     *
     */
    public static void getVerificationCode(String code, String cardNum, String phoneNum, final Subscriber<SmsResponce> subscriber) {
        // Forwards code, cardNum and phoneNum in that order to getRegisterVerificationCode. All
        // three are String, so arguments swapped at a call site would compile and be sent swapped.
        UserApi.getRegisterVerificationCode(code, cardNum, phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //注册到代驾
    public static void getRegisteredDrivingAgent(String name, String cardNum, String type, String phoneNum, final Subscriber<SmsResponce> subscriber) {
        // All four arguments are Strings forwarded by position. A name and cardNum swapped by the
        // caller would compile and be sent that way.
        UserApi.getRegisterRegisteredDrivingAgent(name, cardNum, type, phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //注册到代驾
    public static void getRegisteredDrivingAgentZC(String name, String cardNum, String type, String phoneNum,String carNum,String carBrand,String carColor,String autoAge,String displacement,String wheelBase, final Subscriber<SmsResponce> subscriber) {
        // Adds six vehicle fields, carNum through wheelBase, to the getRegisteredDrivingAgent
        // arguments and forwards all ten in declaration order. Numeric-looking values such as
        // autoAge and displacement stay strings and are never parsed here.
        UserApi.getRegisterRegisteredDrivingAgentZC(name, cardNum, type, phoneNum,carNum,carBrand,carColor,autoAge,displacement,wheelBase)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //登录
    public static void getLogin(String phone, String pwd, final Subscriber<UserBean> subscriber) {
        // phone and pwd are forwarded unchanged. A network failure reaches the Subscriber as
        // onError on the main thread; it is not thrown from this method, which returns right after
        // subscribing.
        UserApi.getRegisterLogin(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //主页抢单
    public static void getHomeRob(String orderId, final Subscriber<RobBean> subscriber) {
        // Returns nothing, so repeated calls start independent requests, and each RobBean arrives
        // separately on the main thread.
        UserApi.getReservationHomeRob(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //地图经纬度
    public static void getMapJingWeiDu(String latitude,String longitude,String driverType, final Subscriber<MapBean> subscriber) {
        // Coordinates go out in latitude, longitude order. That is the reverse of the lng, lat
        // order used by getPayment, getUpdate and getDriverCheckIn, so callers must not reuse one
        // argument order for both.
        UserApi.getwechatMapJingWeiDu(latitude,longitude,driverType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //当前订单
    public static void getMainOrder(String orderId, final Subscriber<SmsResponce> subscriber) {
        // Only the order id is sent. The result is the general SmsResponce type, not an
        // order-specific bean.
        UserApi.getReservationMainOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //取消订单查询
    public static void getMainQWOrder(String orderId, final Subscriber<SmsResponce> subscriber) {
        // Differs from getMainOrder only in the API method it calls, getReservationQWMainOrder;
        // the argument and result type are the same.
        UserApi.getReservationQWMainOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //主页查询是否有订单没有提交
    public static void getHomeSelect(String driverId, final Subscriber<SelectBean> subscriber) {
        // Keyed by driverId rather than by an order id, unlike the order calls around it.
        UserApi.getReservationHomeSelect(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //是否听单
    public static void driverAbleOnline(String userId, final Subscriber<TingDanBean> subscriber) {
        // Keyed by userId. The TingDanBean reply is delivered on the main thread like every other
        // result here.
        UserApi.driverAbleOnline(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //主页（未接单）
    public static void getHomeSetout(String orderId, final Subscriber<SmsResponce> subscriber) {
        // Same single-order-id shape as getMainOrder, calling getReservationHomeSetout.
        UserApi.getReservationHomeSetout(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //继续生成_未接单
    public static Subscription continueDrive(String orderId, String isShutDown, final Subscriber<ClickBean> subscriber) {
        // Returns the Subscription, so a caller that retries can unsubscribe the earlier call
        // before starting another. isShutDown is forwarded as a string with no check on its value.
        return UserApi.getReservationClickSetout(orderId, isShutDown)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //开始等待
    public static Subscription getStartWait(String order_id, final Subscriber<SmsResponce> subscriber) {
        // Also returns its Subscription. Unsubscribing before the reply arrives stops any further
        // callbacks to the Subscriber.
        return UserApi.getReservationHomeWaitfor(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //预授权
    public static Subscription getPayment(String orderId, String m, String lng, String lat, final Subscriber<PaymentBean> subscriber) {
        // Returns the Subscription so the caller can cancel the request. lng and lat
        // are passed through as strings exactly as given, and any formatting or range rules are
        // left to the server.
        return UserApi.getReservationPayment(orderId, m, lng, lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //OK按键
    public static void getOKPayment(String mOrderId,String priceStr, final Subscriber<OKPaymentBean> subscriber) {
        // priceStr is sent as text, so the caller decides how the amount is formatted, including
        // decimal places. Nothing here rounds or validates it.
        UserApi.getReservationOKPayment(mOrderId,priceStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //订单列表
    public static void getOrderList(String orderType, String pageSize, String pageIndex, String startTime, String endTime, final Subscriber<OrderListRes> subscriber) {
        // Paging and date filters are all strings. For example, pageSize "20" and pageIndex "1"
        // are forwarded exactly as given, and no bounds are applied here.
        UserApi.getOrderList(orderType, pageSize, pageIndex, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //取消意见反馈
    public static void getMapQuXiao(String orderId, String closedRemark, String whoCancel, final Subscriber<CodeBean> subscriber) {
        // Nothing here checks closedRemark or whoCancel, so an empty remark is passed to getQuXiao
        // unchanged.
        UserApi.getQuXiao(orderId, closedRemark, whoCancel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //收益
    public static void getIncome(String orderId, final Subscriber<IncomeBean> subscriber) {
        // One order id in, one IncomeBean out on the main thread.
        UserApi.getReservationIncome(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //更新
    public static void getUpdate(String orderId, String endLng, String endLat, String endAddress, final Subscriber<CodeBean> subscriber) {
        // Sends the new end point as endLng, endLat and endAddress. The coordinates stay strings,
        // so their precision is whatever the caller formatted.
        UserApi.getUpdate(orderId, endLng, endLat, endAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //更新
    public static void getOKDriver(String orderId, final Subscriber<CodeBean> subscriber) {
        // Shares the CodeBean result type with getUpdate and getMapQuXiao, so a caller tells the
        // outcomes apart only by which method it called.
        UserApi.getOKDriver(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //调单查询
    public static void getODingDanDriver(String orderId, final Subscriber<PaymentBean> subscriber) {
        // Reuses PaymentBean, the same response type as getPayment, but takes only the order id.
        UserApi.getODingDanDriver(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 修改密码
     */
    public static void UpdatePassword(String oldPwd, String pwd, final Subscriber<SmsResponce> subscriber) {
        // The old and new passwords go out as plain string arguments. This method does no hashing
        // or comparison.
        UserApi.getUpdatePassword(oldPwd, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取资金列表
     */
    public static void getCapitalList(String pageSize, String pageIndex, final Subscriber<CapitalListRes> subscriber) {
        // Takes the same string paging pair as getOrderList, without the type or date filters.
        UserApi.getCapitalList(pageSize, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取里程费用
    public static Subscription getcostMileage(String distance, String hiringTime, String time, final Subscriber<MileageBean> subscriber) {
        // Returns the Subscription so a repeated fare request can cancel the previous one before
        // starting again. distance is passed through as the caller's string, unchanged.
        return UserApi.getcostMileage(distance, hiringTime, time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //手动开单SNDHDM
    public static void getManuallyCreate(String startTime, String startLng, String startLat, String startAddress, String endLng, String endLat, String endAddress, String phoneNum,String fiRate, final Subscriber<ManuallyBean> subscriber) {
        // Forwards nine strings in order: start time, start point and address, end point and
        // address, phone number and fiRate. Each coordinate pair is lng before lat.
        UserApi.getManuallyCreate(startTime, startLng, startLat, startAddress, endLng, endLat, endAddress,phoneNum,fiRate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //手动开单GSJ
    public static void getManuallyCreateGSJ(String startTime, String startLng, String startLat, String startAddress, String endLng, String endLat, String endAddress, String phoneNum,String hiringTime,String fiRate, final Subscriber<ManuallyBean> subscriber) {
        // Same as getManuallyCreate plus hiringTime, which sits before fiRate both here and in the
        // API call. The two methods' argument lists are therefore not interchangeable.
        UserApi.getManuallyCreateGSJ(startTime, startLng, startLat, startAddress, endLng, endLat, endAddress,phoneNum,hiringTime,fiRate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //预约单

    public static void getReservation(String startTime, String startLng, String startLat,String endLng, String endLat, final Subscriber<ReservationBean> subscriber) {
        // Sends start and end points as lng, lat pairs without addresses, unlike the manual-order
        // calls.
        UserApi.getReservationApi(startTime, startLng,startLat,endLng,endLat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Takes the same coordinates as getReservation but a hiringTime in place of its startTime, and
     * yields a ReservationBean.
     */
    public static void getDudget(String hiringTime, String startLng, String startLat, String endLng, String endLat, final Subscriber<ReservationBean> subscriber) {
        UserApi.getDudget(hiringTime, startLng, startLat, endLng, endLat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //资料填写
    public static void getInformation(String startTime, final Subscriber<InformationBean> subscriber) {
        // Sends only startTime and yields an InformationBean.
        UserApi.getInformation(startTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //微信账户
    public static void getweCount(String clientType, String money, final Subscriber<PrePayOrder> subscriber) {
        // clientType and money are forwarded as strings with no conversion of the amount, and the
        // reply is a PrePayOrder.
        UserApi.getweCount(clientType, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //微信查询
    public static void getweQX(String orderSn, final Subscriber<WXQXBean> subscriber) {
        // Keyed by orderSn rather than by an order id.
        UserApi.getweQX(orderSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //是否可以修改
    public static void getModifyMe(String name,String sex, final Subscriber<SmsResponce> subscriber) {
        // name and sex are forwarded to getUpdateModifyMe. sex is a string, so the caller chooses
        // how its values are encoded.
        UserApi.getUpdateModifyMe(name,sex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //双倍红包
    public static void getDouble(String content, final Subscriber<DoubleBean> subscriber) {
        // content is forwarded unchanged and the DoubleBean reply comes back on the main thread.
        UserApi.getDouble(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //师傅信息更新（代驾签到）
    public static void getDriverCheckIn(String lng,String lat, String address,  final Subscriber<DriverCheckInResp> subscriber) {
        // Sends lng, lat and a free-text address, in that order.
        UserApi.getDriverCheckIn(lng,lat,address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //师傅信息更新（代驾签到）
    public static void getDriverCheckInTG(String lng,String lat, String address,  final Subscriber<DriverCheckInResp> subscriber) {
        // Identical to getDriverCheckIn except that it calls getDriverCheckInTG; both yield
        // DriverCheckInResp.
        UserApi.getDriverCheckInTG(lng,lat,address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //拼车签到
    public static void getJCcheckIn(String lng,   final Subscriber<JCcheckInBean> subscriber) {
        // Sends a single string argument and yields a JCcheckInBean.
        UserApi.getJCcheckIn(lng)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //代驾/拼车活动
    public static void getHuoDong(String driverType,   final Subscriber<UrlBean> subscriber) {
        // Routed through UserGXApi, not UserApi, so it goes wherever that instance is set up to
        // send requests.
        UserGXApi.getHuoDong(driverType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //修改密码验证码
    public static void getUPMMYZM(String phoneNum,String codes, final Subscriber<SmsResponce> subscriber) {
        // phoneNum and codes are forwarded in that order, and the reply is an SmsResponce like the
        // other code requests.
        UserApi.getUPMMYZM(phoneNum,codes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //修改密码
    public static void getUPUPMM(String code,String phoneNum,String pwd, final Subscriber<SmsResponce> subscriber) {
        // code, phoneNum and pwd are forwarded in that order, and the new password travels as a
        // plain string argument.
        UserApi.getUPUPMM(code,phoneNum,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //行车记录
    public static void getWEBView(String type, final Subscriber<WEBBean> subscriber) {
        // type is the only argument, and the WEBBean result comes back on the main thread.
        UserApi.getWEBView(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //支付宝
    public static void getZFBCount(String clientType, String money,  final Subscriber<AliPrePayOrder> subscriber) {
        // Takes the same arguments as getweCount, clientType and money, but yields an
        // AliPrePayOrder.
        UserApi.getZFBCount(clientType,money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //更新
    public static void getGengXin(String vid,   final Subscriber<GXBean> subscriber) {
        // The second call routed through UserGXApi; vid is forwarded unchanged.
        UserGXApi.getGengXin(vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //周围订单
    public static void getZhouWeiDD(String pageSize,String pageIndex,String longitude, String latitude, String orderType, final Subscriber<DingDanBean> subscriber) {
        // Paging comes first, then longitude before latitude, then orderType. All five stay
        // strings.
        UserApi.getZhouWeiDD(pageSize,pageIndex,longitude,latitude,orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //压车费
    public static void startWaitZC(String orderId, final Subscriber<ZhuangCheBean> subscriber) {
        // Single order id in; the result is a ZhuangCheBean.
        UserApi.startWaitZC(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //指派单接单
    public static void dingdanYes(String orderId, final Subscriber<Smsponce> subscriber) {
        // The only call here that uses Smsponce rather than SmsResponce, so its subscriber must be
        // declared with that type.
        UserApi.dingdanYes(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //订单通知
    public static void getOrderTongZhi(String orderId, final Subscriber<TongZhiBean> subscriber) {
        // Single order id in; the result is a TongZhiBean.
        UserApi.getOrderTongZhi(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //提现支付宝
    public static void getZFBTXCount(String orderId, final Subscriber<AliPreTiXianOrder> subscriber) {
        // The single string is forwarded to getZFBTXCount, which yields an AliPreTiXianOrder.
        UserApi.getZFBTXCount(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //我的排行
    public static void getRanking(String pageSize,String pageIndex, final Subscriber<RankingBean> subscriber) {
        // Sends only the string paging pair.
        UserApi.getRanking(pageSize,pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //是否锁车
    public static void getLock(String driverId, final Subscriber<LockBean> subscriber) {
        // Keyed by driverId, like getHomeSelect.
        UserApi.getLock(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //Pro获取订单编号
    public static void getOrederDownCode( final Subscriber<String> subscriber) {
        // Takes no arguments and emits a plain String, so the subscriber receives the value
        // exactly as the API method produces it.
        UserApi.getOrderDwwnCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //众筹规则接口
    public static void getCorwdfundPost( final Subscriber<CrowdfundBean> subscriber) {
        // Takes no arguments, and nothing here caches the result, so each call fetches the
        // CrowdfundBean again.
        UserApi.getCorwdfundPost()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //专属众筹支付接口
    public static void getCorwdfundBanlancePay(String keys,  final Subscriber<BanlancePayBean> subscriber) {
        // keys is the only value sent for the balance payment.
        UserApi.getCorwdfundBancePay(keys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //微信支付众筹接口
    public static void getCorwdfundWxPay(String keys,  final Subscriber<PrePayOrder> subscriber) {
        // Takes the same keys argument as the balance variant but yields a PrePayOrder, the type
        // getweCount also returns.
        UserApi.getCorwdfundWXPay(keys)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
