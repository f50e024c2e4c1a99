// Stand-in for the WeChat OpenSDK's WXAPIFactory (no served version has isWXAppSupportAPI()): a sign-in and
// billing stand-in. WeChat is not installed unless a test calls setInstalled(true); then sendReq opens the
// app's <package>.wxapi entry activity, whose handleIntent delivers the answer chosen with setResponse.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Static switches, read under the class lock, decide every answer: sendReq writes it into extras
 * of an intent for the app's own entry activity, and handleIntent there turns those extras back
 * into a PayResp or SendAuth.Resp.
 */
public class WXAPIFactory {
    private static final String EXTRA_TYPE = "com.tencent.mm.opensdk.type";
    private static final String EXTRA_ERR_CODE = "com.tencent.mm.opensdk.errCode";
    private static final String EXTRA_PREPAY_ID = "com.tencent.mm.opensdk.prepayId";
    private static final String EXTRA_CODE = "com.tencent.mm.opensdk.code";
    private static final String EXTRA_STATE = "com.tencent.mm.opensdk.state";

    private static boolean installed;
    private static int responseErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    private static String responseAuthCode;

    /** For tests: whether WeChat counts as installed (and supporting the API). Default false. */
    public static synchronized void setInstalled(boolean isInstalled) {
        installed = isInstalled;
    }

    /**
     * For tests: the answer WeChat gives to the next requests. errCode defaults to ERR_USER_CANCEL (-2, unpaid);
     * authCode is the sign-in code a SendAuth.Resp carries when errCode is ERR_OK.
     */
    public static synchronized void setResponse(int errCode, String authCode) {
        responseErrCode = errCode;
        responseAuthCode = authCode;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context, appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored here, whereas the real SDK uses it to turn on checking of the
        // WeChat app's signature.
        return new WXApi(context, appId);
    }

    private static class WXApi implements IWXAPI {
        private final Context context;
        private String appId;

        WXApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            synchronized (WXAPIFactory.class) {
                return installed;
            }
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }

        @Override
        public boolean sendReq(BaseReq req) {
            int errCode;
            String authCode;
            synchronized (WXAPIFactory.class) {
                if (!installed) {
                    return false;
                }
                errCode = responseErrCode;
                authCode = responseAuthCode;
            }
            // Unlike the real SDK, which hands the request to the WeChat app, no WeChat screen
            // opens and the answer is fixed at once.
            Intent intent = new Intent();
            String entry;
            if (req instanceof PayReq) {
                entry = ".wxapi.WXPayEntryActivity";
                intent.putExtra(EXTRA_PREPAY_ID, ((PayReq) req).prepayId);
            } else if (req instanceof SendAuth.Req) {
                entry = ".wxapi.WXEntryActivity";
                intent.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    intent.putExtra(EXTRA_CODE, authCode);
                }
            } else {
                return false;
            }
            intent.putExtra(EXTRA_TYPE, req.getType());
            intent.putExtra(EXTRA_ERR_CODE, errCode);
            intent.setClassName(context, context.getPackageName() + entry);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (!intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            BaseResp resp;
            int type = intent.getIntExtra(EXTRA_TYPE, 0);
            if (type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                PayResp payResp = new PayResp();
                payResp.prepayId = intent.getStringExtra(EXTRA_PREPAY_ID);
                resp = payResp;
            } else if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_CODE);
                authResp.state = intent.getStringExtra(EXTRA_STATE);
                resp = authResp;
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
