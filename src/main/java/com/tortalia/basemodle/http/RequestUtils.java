/*
 * Fetches a URL's response body through the shared API service and passes it to the given
 * observer.
 */
package com.tortalia.basemodle.http;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

public class RequestUtils {

    public static void getOfNoParemers(final String url, final BaseObserver<ResponseBody> baseObserver)
    {
        // The request runs on a new thread, and observer callbacks arrive on the Android main
        // thread.
        ApiRetrofit.getInstance(false).getApiService()
                .getMyWebViewData(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }


}
