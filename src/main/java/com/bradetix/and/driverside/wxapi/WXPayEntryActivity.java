/*
 * Receives WeChat Pay's answer. onCreate builds the API for Constants.APP_ID and passes it the
 * launching intent. The API then calls back onResp, which posts the error code as a WXPayResult on
 * the default EventBus and closes the screen.
 */
package com.bradetix.and.driverside.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bradetix.and.driverside.Constants;
import com.bradetix.and.driverside.data.bean.WXPayResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay answers here; the result goes on EventBus as a WXPayResult (errCode 0 means paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // handleIntent returns false when it cannot dispatch the intent, and finishing then keeps
        // an empty screen from staying open.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Subscribers receive only the error code, and the activity finishes right after posting
        // it.
        EventBus.getDefault().post(new WXPayResult(resp.errCode));
        finish();
    }
}
