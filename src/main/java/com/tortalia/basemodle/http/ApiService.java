package com.tortalia.basemodle.http;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ApiService {

    // url is a full address; it replaces the base url of ApiRetrofit.
    @GET
    Observable<ResponseBody> getMyWebViewData(@Url String url);
}
