package com.bradetix.and.driverside;

/**
 * Annotation type used only as a holder for constants.
 */
public @interface Constants {
    String LOAD_CACHE = "LOAD_CACHE";//加载缓存
    String LOAD_NET = "LOAD_NET";//加载网络

    /**
     * Page numbering is zero-based.
     */
    int PAGE_INDEX = 0; //索引从0开始
    int PAGE_SIZE = 10; //每页显示
    /**
     * 20 * 1000 = 20000 ms, i.e. 20 seconds.
     */
    int LocationPeriod = 20 * 1000;//定位刷新周期（毫秒）

    String APP_ID = "YOUR_WECHAT_APP_ID";//微信AppId
    String SECRET = "YOUR_WECHAT_APP_SECRET";//微信app密钥
    String P_ID = "YOUR_WECHAT_PARTNER_ID";//微信支付商户号
    String WEIXIN_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";//微信商户号
    String KEY = "YOUR_WECHAT_PAY_KEY";//微信key
}
