// Stand-in for the old WeChat SDK's BaseResp (com.tencent.mm.sdk, not served): WeChat's answer, delivered to the
// app's wxapi entry activity through IWXAPI.handleIntent.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;

    public abstract int getType();

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
