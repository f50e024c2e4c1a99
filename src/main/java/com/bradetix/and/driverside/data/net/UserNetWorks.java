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
     * Built once when the class loads and shared by every method below. Which server and client
     * each field points at is decided by RetrofitUtils, so a change there affects all calls using
     * that field.
     */
    protected static final UserApi UserApi = getUserApi();
    protected static final UserApi ceshiApi = getCeshiUserApi();

    /**
     * Only getHuoDong and getGengXin go through this client. Every other request here uses
     * UserApi, so moving a call between the two changes which endpoint it reaches.
     */
    protected static final UserApi UserGXApi = getPayApiGX();



    //注册
    public static void UserRegister(String phone, String pwd, String verification_code, final Subscriber<Object> subscriber) {
        // Every method follows this pattern. The request runs on the io scheduler, and the
        // subscriber's onNext, onError and onCompleted are delivered on the Android main thread,
        // so callbacks may touch views directly. Callers must not block waiting for them on the
        // main thread. The method itself returns at once, before any response arrives.
        UserApi.doRegister(phone, pwd, verification_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }



    //注册验证码
    public static void getVerifyCode(String phone_cpw, String same_cpw, String code_cpw, final Subscriber<SmsResponce> subscriber) {
        UserApi.getRegisterVerifyCode(phone_cpw, same_cpw, code_cpw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //注册验证码TX
    public static void getVerifyCodeTX(String phone,  final Subscriber<SmsResponce> subscriber) {
        UserApi.getVerifyCodeTX(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //微信解绑
    public static void getWeContTX(String phone_cpw, String same_cpw, String code_cpw, String wxqxcode, final Subscriber<SmsResponce> subscriber) {
        UserApi.getWeContTX(phone_cpw, same_cpw, code_cpw, wxqxcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //注册验证码TX
    public static void getVerifyTX(String phone_cpw, String same_cpw, String code_cpw, final Subscriber<SmsResponce> subscriber) {
        UserApi.getVerifyTX(phone_cpw, same_cpw, code_cpw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    /**
     * 修改密码验证码
     *
     */
    public static void getVerificationCode(String phone_cpw, String same_cpw, String code_cpw, final Subscriber<SmsResponce> subscriber) {
        UserApi.getRegisterVerificationCode(phone_cpw, same_cpw, code_cpw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //注册到代驾
    public static void getRegisteredDrivingAgent(String phone_cpw, String same_cpw, String code_cpw, String rinkrink, final Subscriber<SmsResponce> subscriber) {
        UserApi.getRegisterRegisteredDrivingAgent(phone_cpw, same_cpw, code_cpw, rinkrink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //注册到代驾
    public static void getRegisteredDrivingAgentZC(String phone_cpw, String same_cpw, String code_cpw, String rinkrink,String name,String num,String id,String ide,String name_ide,String hid, final Subscriber<SmsResponce> subscriber) {
        UserApi.getRegisterRegisteredDrivingAgentZC(phone_cpw, same_cpw, code_cpw, rinkrink,name,num,id,ide,name_ide,hid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //登录
    public static void getLogin(String phone, String pwd, final Subscriber<UserBean> subscriber) {
        UserApi.getRegisterLogin(phone, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //主页抢单
    public static void getHomeRob(String userId, final Subscriber<RobBean> subscriber) {
        UserApi.getReservationHomeRob(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //地图经纬度
    public static void getMapJingWeiDu(String userId,String longitude,String latitude, final Subscriber<MapBean> subscriber) {
        UserApi.getwechatMapJingWeiDu(userId,longitude,latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //当前订单
    public static void getMainOrder(String driverId, final Subscriber<SmsResponce> subscriber) {
        UserApi.getReservationMainOrder(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //取消订单查询
    public static void getMainQWOrder(String foreign_id, final Subscriber<SmsResponce> subscriber) {
        UserApi.getReservationQWMainOrder(foreign_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //主页查询是否有订单没有提交
    public static void getHomeSelect(String driverId, final Subscriber<SelectBean> subscriber) {
        UserApi.getReservationHomeSelect(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //是否听单
    public static void driverAbleOnline(String userId, final Subscriber<TingDanBean> subscriber) {
        UserApi.driverAbleOnline(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //主页（未接单）
    public static void getHomeSetout(String driverId, final Subscriber<SmsResponce> subscriber) {
        UserApi.getReservationHomeSetout(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //继续生成_未接单
    public static Subscription continueDrive(String userId, String order_id, final Subscriber<ClickBean> subscriber) {
        // This returns the Subscription, unlike the void methods, so the caller can unsubscribe,
        // for example when the screen goes away, and the callback will not run afterwards. The
        // void methods drop that handle, so their callbacks can only be stopped through the
        // Subscriber itself.
        return UserApi.getReservationClickSetout(userId, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //开始等待
    public static Subscription getStartWait(String order_id, final Subscriber<SmsResponce> subscriber) {
        // The Subscription is returned so a pending wait request can be cancelled. After
        // unsubscribing, no onNext or onError is delivered for this call.
        return UserApi.getReservationHomeWaitfor(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //预授权
    public static Subscription getPayment(String driver_id, String order_id, String balance, String final_mileage, final Subscriber<PaymentBean> subscriber) {
        // Returns the Subscription so the caller can cancel the request. balance and final_mileage
        // are passed through as strings exactly as given, and any formatting or range rules are
        // left to the server.
        return UserApi.getReservationPayment(driver_id, order_id, balance, final_mileage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //OK按键
    public static void getOKPayment(String mOrderId,String drivergcj, final Subscriber<OKPaymentBean> subscriber) {
        UserApi.getReservationOKPayment(mOrderId,drivergcj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //订单列表
    public static void getOrderList(String driverId, String sign, String max_id, String since_id, String page, final Subscriber<OrderListRes> subscriber) {
        UserApi.getOrderList(driverId, sign, max_id, since_id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //取消意见反馈
    public static void getMapQuXiao(String driver_id, String orderId, String yij, final Subscriber<CodeBean> subscriber) {
        UserApi.getQuXiao(driver_id, orderId, yij)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //收益
    public static void getIncome(String driverId, final Subscriber<IncomeBean> subscriber) {
        UserApi.getReservationIncome(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //更新
    public static void getUpdate(String driver_id, String url_curr, String type, String verification_code, final Subscriber<CodeBean> subscriber) {
        UserApi.getUpdate(driver_id, url_curr, type, verification_code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //更新
    public static void getOKDriver(String driverId, final Subscriber<CodeBean> subscriber) {
        UserApi.getOKDriver(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //调单查询
    public static void getODingDanDriver(String driverId, final Subscriber<PaymentBean> subscriber) {
        UserApi.getODingDanDriver(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 修改密码
     */
    public static void UpdatePassword(String phone_cpw, String pwd, final Subscriber<SmsResponce> subscriber) {
        UserApi.getUpdatePassword(phone_cpw, pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 获取资金列表
     */
    public static void getCapitalList(String driverId, String flag, final Subscriber<CapitalListRes> subscriber) {
        UserApi.getCapitalList(driverId, flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //获取里程费用
    public static Subscription getcostMileage(String driver_id, String mileage, String order_id, final Subscriber<MileageBean> subscriber) {
        // Returns the Subscription so a repeated fare request can cancel the previous one before
        // starting again. mileage is passed through as the caller's string, unchanged.
        return UserApi.getcostMileage(driver_id, mileage, order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //手动开单SNDHDM
    public static void getManuallyCreate(String driver_id, String departure_between, String destination_between, String departure_point, String destination_point, String plan_mileage, String need_driver_time, String second_mobile,String order_driver_type, final Subscriber<ManuallyBean> subscriber) {
        UserApi.getManuallyCreate(driver_id, departure_between, destination_between, departure_point, destination_point, plan_mileage, need_driver_time,second_mobile,order_driver_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //手动开单GSJ
    public static void getManuallyCreateGSJ(String driver_id, String departure_between, String destination_between, String departure_point, String destination_point, String plan_mileage, String need_driver_time, String second_mobile,String xianlu,String order_driver_type, final Subscriber<ManuallyBean> subscriber) {
        UserApi.getManuallyCreateGSJ(driver_id, departure_between, destination_between, departure_point, destination_point, plan_mileage, need_driver_time,second_mobile,xianlu,order_driver_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //预约单

    public static void getReservation(String driver_id, String need_driver_time, String second_mobile,String icon, String global_id, final Subscriber<ReservationBean> subscriber) {
        UserApi.getReservationApi(driver_id, need_driver_time,second_mobile,icon,global_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Takes the same paging arguments as getOrderList but is keyed by orderId and yields a
     * ReservationBean.
     */
    public static void getDudget(String orderId, String sign, String max_id, String since_id, String page, final Subscriber<ReservationBean> subscriber) {
        UserApi.getDudget(orderId, sign, max_id, since_id, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //资料填写
    public static void getInformation(String userId, final Subscriber<InformationBean> subscriber) {
        UserApi.getInformation(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //微信账户
    public static void getweCount(String id, String money, final Subscriber<PrePayOrder> subscriber) {
        UserApi.getweCount(id, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //微信查询
    public static void getweQX(String id, final Subscriber<WXQXBean> subscriber) {
        UserApi.getweQX(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //是否可以修改
    public static void getModifyMe(String driverId,String driverCode, final Subscriber<SmsResponce> subscriber) {
        UserApi.getUpdateModifyMe(driverId,driverCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //双倍红包
    public static void getDouble(String driverId, final Subscriber<DoubleBean> subscriber) {
        UserApi.getDouble(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //师傅信息更新（代驾签到）
    public static void getDriverCheckIn(String driverId,String checkin_longitude, String checkin_latitude,  final Subscriber<DriverCheckInResp> subscriber) {
        UserApi.getDriverCheckIn(driverId,checkin_longitude,checkin_latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //师傅信息更新（代驾签到）
    public static void getDriverCheckInTG(String driverId,String checkin_longitude, String checkin_latitude,  final Subscriber<DriverCheckInResp> subscriber) {
        UserApi.getDriverCheckInTG(driverId,checkin_longitude,checkin_latitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //拼车签到
    public static void getJCcheckIn(String driverId,   final Subscriber<JCcheckInBean> subscriber) {
        UserApi.getJCcheckIn(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //代驾/拼车活动
    public static void getHuoDong(String driverId,   final Subscriber<UrlBean> subscriber) {
        UserGXApi.getHuoDong(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //修改密码验证码
    public static void getUPMMYZM(String user_id,String todo, final Subscriber<SmsResponce> subscriber) {
        UserApi.getUPMMYZM(user_id,todo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //修改密码
    public static void getUPUPMM(String user_id,String code,String pwd, final Subscriber<SmsResponce> subscriber) {
        UserApi.getUPUPMM(user_id,code,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //行车记录
    public static void getWEBView(String driverId, final Subscriber<WEBBean> subscriber) {
        UserApi.getWEBView(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //支付宝
    public static void getZFBCount(String driverId, String money,  final Subscriber<AliPrePayOrder> subscriber) {
        UserApi.getZFBCount(driverId,money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //更新
    public static void getGengXin(String driverId,   final Subscriber<GXBean> subscriber) {
        UserGXApi.getGengXin(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //周围订单
    public static void getZhouWeiDD(String driver_id,String global_id,String longitude, String latitude, String range, final Subscriber<DingDanBean> subscriber) {
        UserApi.getZhouWeiDD(driver_id,global_id,longitude,latitude,range)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //压车费
    public static void startWaitZC(String user_id, final Subscriber<ZhuangCheBean> subscriber) {
        UserApi.startWaitZC(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //指派单接单
    public static void dingdanYes(String driver_id, final Subscriber<Smsponce> subscriber) {
        UserApi.dingdanYes(driver_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //订单通知
    public static void getOrderTongZhi(String driver_id, final Subscriber<TongZhiBean> subscriber) {
        UserApi.getOrderTongZhi(driver_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //提现支付宝
    public static void getZFBTXCount(String driverId, final Subscriber<AliPreTiXianOrder> subscriber) {
        UserApi.getZFBTXCount(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //我的排行
    public static void getRanking(String driverId,String flag, final Subscriber<RankingBean> subscriber) {
        UserApi.getRanking(driverId,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //是否锁车
    public static void getLock(String driverId, final Subscriber<LockBean> subscriber) {
        UserApi.getLock(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    //Pro获取订单编号
    public static void getOrederDownCode( final Subscriber<String> subscriber) {
        UserApi.getOrderDwwnCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //众筹规则接口
    public static void getCorwdfundPost( final Subscriber<CrowdfundBean> subscriber) {
        UserApi.getCorwdfundPost()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //专属众筹支付接口
    public static void getCorwdfundBanlancePay(String driverId,  final Subscriber<BanlancePayBean> subscriber) {
        UserApi.getCorwdfundBancePay(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    //微信支付众筹接口
    public static void getCorwdfundWxPay(String driverId,  final Subscriber<PrePayOrder> subscriber) {
        UserApi.getCorwdfundWXPay(driverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
