package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * Stand-in for okhttputils (com.zhy.http.okhttp.OkHttpUtils), which no registry here serves.
 * A thin layer on okhttp3: the builders make a real request with the client set by initClient
 * (a plain OkHttpClient until then), and the callback hears the answer on the main looper when
 * running on Android, directly on the OkHttp thread on a plain JVM.
 */
public class OkHttpUtils {

    private static volatile OkHttpClient okHttpClient;

    /**
     * 设置所有请求使用的OkHttpClient（拦截器、超时等都从它来）
     */
    public static void initClient(OkHttpClient client) {
        okHttpClient = client;
    }

    /**
     * 当前使用的OkHttpClient，未设置时创建一个默认的
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (OkHttpUtils.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * GET请求，参数拼接到url的query中
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /**
     * POST请求，请求体是一个字符串
     */
    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
