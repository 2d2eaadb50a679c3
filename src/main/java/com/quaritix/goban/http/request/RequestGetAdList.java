/*
 * Requests one page of resources of the given type from the getResource endpoint, with the app id
 * fixed, and hands the raw response text to the caller's StringCallback.
 */
package com.quaritix.goban.http.request;

import com.quaritix.goban.system.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestGetAdList {

    /**
     * 分页请求资源列表
     */
    public static void getData(String typeId, String current, String limit,final StringCallback callback) {
        OkHttpUtils
                .get()
                .url(AppConfig.getApiBase() + "/getResource")
                .addParams("appId", "gobang")
                .addParams("typeId", typeId)
                .addParams("current", current)
                .addParams("limit",limit)
                .build()
                .execute(callback);
    }

}
