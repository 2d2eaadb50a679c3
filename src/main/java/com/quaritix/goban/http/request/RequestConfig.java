package com.quaritix.goban.http.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestConfig {
    /**
     * 请求开关配置
     */
    public static void getData(String key,String channel,final StringCallback callback) {
        // Sends version as an empty string, unlike RequestSwitch.getData, which pins it to a fixed
        // version; a null key is sent as an empty parameter.
        OkHttpUtils
                .get()
                  .url("http://203.0.113.1:8888/api/index/switch")
                .addParams("appId", "gobang")
                .addParams("key", key == null ? "" : key)
                .addParams("version", "")
                .addParams("channel",channel)
                .build()
                .execute(callback);
    }

}
