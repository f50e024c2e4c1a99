/*
 * Builds Retrofit service proxies that share one OkHttpClient from OkhttpUtils, a Gson converter
 * and an RxJava call adapter. Each getter builds its proxy on the first call, keeps it in a static
 * field and returns that same instance afterwards. Subclasses such as PayNetWork reach the
 * services through these protected getters.
 */
package com.bradetix.and.driverside.data.net;

import com.bradetix.and.driverside.data.serviceapi.PayApi;
import com.bradetix.and.driverside.data.serviceapi.UserApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitUtils {
        /**
         * Read once, when the class is initialised. The "driverside.api" system property must be
         * set before then, and changes made later are ignored.
         */
        public static  final String ROOT =System.getProperty("driverside.api", "http://203.0.113.1/v1");
    public static  final String SMSPONCE_JSON="smsponce_json";
    public static  final String ROOTGX ="http://203.0.113.1/v1";
    public static final String ROOT1 =" http://203.0.113.1/v1";
    protected static PayApi payApi;
    protected static UserApi userApi;
    protected static UserApi ceshiApi;
    protected static UserApi payApiGX;
    /**
     * A superclass is initialised before its subclass, so this client already exists when
     * PayNetWork's static field calls getPayApi.
     */
    protected static OkHttpClient okHttpClient = OkhttpUtils.getOkHttpClient();

    protected static UserApi getUserApi(){
        if (userApi ==null){
            // A "/" is appended to the base URL because Retrofit requires the base URL to end with
            // a slash before it resolves relative endpoint paths.
            userApi = new Retrofit.Builder()
                    .baseUrl(ROOT+"/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(UserApi.class);
        }
        return userApi;
    }

    protected static UserApi getCeshiUserApi(){
        if (ceshiApi ==null){
            // This is the only getter that builds on ROOT1 rather than ROOT.
            ceshiApi = new Retrofit.Builder()
                    .baseUrl(ROOT1+"/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(UserApi.class);
        }
        return ceshiApi;
    }

    protected static PayApi getPayApi(){
        if (payApi ==null){
            payApi = new Retrofit.Builder()
                    .baseUrl(ROOT+"/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(PayApi.class);
        }
        return payApi;
    }

    protected static UserApi getPayApiGX(){
        if (payApiGX ==null){
            // It builds the UserApi interface on the same ROOT base as getUserApi, yet it is
            // cached separately, so the two calls return different proxy instances.
            payApiGX = new Retrofit.Builder()
                    .baseUrl(ROOT+"/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                    .create(UserApi.class);
        }
        return payApiGX;
    }
}
