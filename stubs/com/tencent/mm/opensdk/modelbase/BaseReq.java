// Stand-in for the WeChat OpenSDK's BaseReq (not served at the called API level): a request sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
