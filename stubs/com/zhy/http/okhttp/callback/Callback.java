package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' Callback: turns the response into a T on the OkHttp thread, then
 * hears the result or the error.
 */
public abstract class Callback<T> {

    /**
     * Runs on the OkHttp thread, only for a successful (2xx) response.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /**
     * Unlike okhttputils' Callback, this stub has no onBefore, onAfter or inProgress, so nothing
     * is heard around the request.
     */
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
