package com.bradetix.and.driverside.data.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient that RetrofitUtils shares between its Retrofit clients. LoggingInterceptor
 * adds the access token to every request and turns a 401 into the forced logout.
 */
public class OkhttpUtils {

    private static OkHttpClient okHttpClient;

    /**
     * Synchronized lazy creation gives one client per process. Sharing it shares one connection
     * pool and dispatcher between all Retrofit clients.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new LoggingInterceptor())
                    .build();
        }
        return okHttpClient;
    }
}
