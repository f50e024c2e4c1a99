package com.bradetix.and.driverside.aly;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads images into one OSS bucket. After each upload OSS calls the app server back at the
 * callback address with the form body object=&lt;object key&gt;&amp;phone=&lt;driver phone&gt;,
 * so the server can attach the image to the driver. Results go to the UIDisplayer.
 */
public class OssService {

    private final OSS oss;
    private final String bucket;
    private final UIDisplayer displayer;
    private String callbackAddress;

    public OssService(OSS oss, String bucket, UIDisplayer displayer) {
        this.oss = oss;
        this.bucket = bucket;
        this.displayer = displayer;
    }

    /**
     * Read at each upload, so it must be set before asyncPutImage is called.
     */
    public void setCallbackAddress(String callbackAddress) {
        this.callbackAddress = callbackAddress;
    }

    /** Starts the upload of localFile as object and returns at once. */
    public void asyncPutImage(String object, String localFile, String phone) {
        PutObjectRequest put = new PutObjectRequest(bucket, object, localFile);

        Map<String, String> callbackParam = new HashMap<>();
        callbackParam.put("callbackUrl", callbackAddress);
        // OSS fills ${object} with the object key. ${x:phone} comes from the callback vars, whose
        // custom names must start with "x:".
        callbackParam.put("callbackBody", "object=${object}&phone=${x:phone}");
        put.setCallbackParam(callbackParam);
        Map<String, String> callbackVars = new HashMap<>();
        callbackVars.put("x:phone", phone);
        put.setCallbackVars(callbackVars);

        // Results arrive through the OSS client's callback, so the UIDisplayer may be called off
        // the main thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                displayer.uploadComplete();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The service error is preferred when both exist. Otherwise the client-side error
                // is shown, or "null" if that is absent too.
                String info = serviceException != null ? serviceException.toString()
                        : String.valueOf(clientException);
                displayer.displayInfo("上传失败: " + info);
            }
        });
    }
}
