package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' RequestCall: sends one built request through
 * OkHttpUtils.getOkHttpClient() and reports the result to the callback, whose id is always 0.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * 异步执行请求；回调在Android上进入主线程，在普通JVM上直接在OkHttp的线程里调用
     */
    public <T> void execute(final Callback<T> callback) {
        // okhttputils passes the id set with the builder's id() and calls the callback's onBefore
        // before sending and onAfter after delivering; this stub keeps the id at 0 and has neither
        // hook.
        final int id = 0;
        Call call = OkHttpUtils.getOkHttpClient().newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(call, new IOException("request failed, response code is: " + response.code()), callback, id);
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    deliver(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    deliverError(call, e, callback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void deliverError(final Call call, final Exception e, final Callback<?> callback, final int id) {
        deliver(() -> callback.onError(call, e, id));
    }

    private static void deliver(Runnable runnable) {
        Handler handler = mainHandler();
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * The main looper's Handler on Android; null on a plain JVM, where android.os is missing,
     * only stubbed, or has no main looper.
     */
    private static Handler mainHandler() {
        try {
            Looper looper = Looper.getMainLooper();
            return looper == null ? null : new Handler(looper);
        } catch (Throwable t) {
            return null;
        }
    }
}
