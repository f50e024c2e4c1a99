/*
 * Declares one Retrofit form POST that sends phone, device_id and sms_code to
 * user/activity_register.
 */
package com.bradetix.and.driverside.data.serviceapi;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface TonkApi {
    /**
     * The reply stays a raw ResponseBody, so the subscriber reads and closes it.
     */
    @FormUrlEncoded
    @POST("user/activity_register")
    Observable<ResponseBody> doRegister(
            @Field("phone") String phone, @Field("device_id") String deviceid, @Field("sms_code") String smsCode
    );
}
