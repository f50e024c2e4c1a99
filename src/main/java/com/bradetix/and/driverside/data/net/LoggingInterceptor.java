/*
 * Adds the stored access token as a query parameter to each outgoing OkHttp request. When a 401
 * comes back and a userId is stored, it calls the app's exit.
 */
package com.bradetix.and.driverside.data.net;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jude.utils.JUtils;
import com.bradetix.and.driverside.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {

    /**
     * Is "1" while an exit on 401 is allowed and "2" once exit has been called. It goes back to
     * "1" only when a later request carries a non-empty token.
     */
    String state = "1";
    private  String TAG = "LoggingInterceptor";
    @Override
    public Response intercept(@Nullable Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        String token = "";
        SharedPreferences sharedPreferences = JUtils.getSharedPreference();
        // With the empty-string default, a missing token takes the else branch and the URL is sent
        // unchanged.
        token = sharedPreferences.getString("Access_token","");
        if (!TextUtils.isEmpty(token)){
            state = "1";
            builder.url(request.url().newBuilder().addQueryParameter("access-token", token).build());
        }else{
            builder.url(request.url().toString());
        }
        Response response = chain.proceed(builder.build());
        String userId = sharedPreferences.getString("userId", "");
        // Both a non-empty stored userId and a 401 code are needed, so a 401 seen with no userId
        // stored is passed back without an exit.
        if(!TextUtils.isEmpty(userId) ){
            if(response.code() == 401){
                if(state.equals("1")){
                    App.getInstance().exitApp();
                    state = "2";
                }
            }
        }
        return response;
    }
}
