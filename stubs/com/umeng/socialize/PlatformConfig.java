// Stand-in for Umeng share's PlatformConfig (not served): takes the WeChat and QQ app keys the app registers.
package com.umeng.socialize;

public class PlatformConfig {
    /**
     * The keys are ignored here; the real class keeps them for sharing.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
