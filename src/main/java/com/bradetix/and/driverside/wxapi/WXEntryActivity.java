package com.bradetix.and.driverside.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bradetix.and.driverside.Constants;
import com.bradetix.and.driverside.data.bean.ZFBPayResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat sign-in answers here; a granted sign-in's code goes on EventBus as a ZFBPayResult,
 * which the withdrawal screen (CeshiActivity) sends on.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);
        // Finishes at once when the intent is not a WeChat reply; otherwise onResp finishes it
        // after the response.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a granted sign-in carries a code.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // A plain post, not a sticky one, so only subscribers registered at this moment
            // receive the code.
            EventBus.getDefault().post(new ZFBPayResult(((SendAuth.Resp) resp).code));
        }
        // Finishes on every response, denied or cancelled ones too, so the user returns to the
        // calling screen.
        finish();
    }
}
