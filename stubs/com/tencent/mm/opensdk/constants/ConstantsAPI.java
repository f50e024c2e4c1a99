// Stand-in for the WeChat OpenSDK's ConstantsAPI (this API level is not served): the request/response types.
package com.tencent.mm.opensdk.constants;

public class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;
}
