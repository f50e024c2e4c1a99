// Stand-in for the old WeChat SDK's ConstantsAPI (com.tencent.mm.sdk, libammsdk, not served): the pay type.
package com.tencent.mm.sdk.constants;

public class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
}
