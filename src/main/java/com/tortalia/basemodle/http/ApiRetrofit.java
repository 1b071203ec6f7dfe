/*
 * Holds a single Retrofit-backed ApiService, created on the first getInstance call and returned by
 * every later one. The client has an RxJava 2 call adapter and no converter factory. So service
 * methods return Observables of raw ResponseBody.
 */
package com.tortalia.basemodle.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ApiRetrofit {

    private static final String BASE_URL = "http://chanyouji.com/";

    private static ApiRetrofit instance;

    private final ApiService apiService;

    private ApiRetrofit() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(new OkHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Built once in the constructor, so every caller shares the same service proxy and OkHttp
        // client.
        apiService = retrofit.create(ApiService.class);
    }

    // The flag has no effect: every call returns the same instance.
    public static ApiRetrofit getInstance(boolean flag) {
        if (instance == null) {
            instance = new ApiRetrofit();
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
