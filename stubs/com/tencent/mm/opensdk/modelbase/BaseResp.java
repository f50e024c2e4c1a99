// Stand-in for the WeChat OpenSDK's BaseResp (not served at the called API level): WeChat's answer, delivered
// to the app's wxapi entry activity through IWXAPI.handleIntent.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
