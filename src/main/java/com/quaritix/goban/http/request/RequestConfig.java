package com.quaritix.goban.http.request;

import com.quaritix.goban.system.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestConfig {
    /**
     * 请求开关配置
     */
    public static void getData(String key,String channel,final StringCallback callback) {
        // Sends version as an empty string, unlike RequestSwitch.getData, which sends the app's
        // version; a null key is sent as an empty parameter.
        OkHttpUtils
                .get()
                  .url(AppConfig.getApiBase() + "/switch")
                .addParams("appId", "gobang")
                .addParams("key", key == null ? "" : key)
                .addParams("version", "")
                .addParams("channel",channel)
                .build()
                .execute(callback);
    }

}
