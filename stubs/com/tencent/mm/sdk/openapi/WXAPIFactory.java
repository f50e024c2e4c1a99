// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk, not served): WeChat Pay through the same
// simulated WeChat as the OpenSDK stand-in (com.tencent.mm.opensdk.openapi.WXAPIFactory.setInstalled/setResponse).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId));
    }

    private static class WXApi implements IWXAPI {
        private final com.tencent.mm.opensdk.openapi.IWXAPI api;

        WXApi(com.tencent.mm.opensdk.openapi.IWXAPI api) {
            this.api = api;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Only pay requests get through; any other request returns false here, while the real
            // SDK also sends other request types to WeChat.
            if (!(req instanceof PayReq)) {
                return false;
            }
            PayReq pay = (PayReq) req;
            com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
            request.appId = pay.appId;
            request.partnerId = pay.partnerId;
            request.prepayId = pay.prepayId;
            request.packageValue = pay.packageValue;
            request.nonceStr = pay.nonceStr;
            request.timeStamp = pay.timeStamp;
            request.sign = pay.sign;
            return api.sendReq(request);
        }

        @Override
        public boolean handleIntent(Intent intent, final IWXAPIEventHandler handler) {
            return api.handleIntent(intent, new com.tencent.mm.opensdk.openapi.IWXAPIEventHandler() {
                // Requests from WeChat and answers other than PayResp never reach the handler,
                // unlike the real SDK, which passes them on.
                @Override
                public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
                }

                @Override
                public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
                    if (resp instanceof PayResp) {
                        com.tencent.mm.sdk.modelpay.PayResp payResp = new com.tencent.mm.sdk.modelpay.PayResp();
                        payResp.errCode = resp.errCode;
                        payResp.prepayId = ((PayResp) resp).prepayId;
                        handler.onResp(payResp);
                    }
                }
            });
        }
    }
}
