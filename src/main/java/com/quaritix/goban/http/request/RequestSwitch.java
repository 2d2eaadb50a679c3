/*
 * Builds GET requests to the switch endpoint with a fixed app id and the caller's channel, and
 * delivers the raw response text to the StringCallback. getData always sends the app's own version
 * name, while getConfig sends whatever version the caller passes.
 */
package com.quaritix.goban.http.request;

import com.blankj.utilcode.util.StringUtils;
import com.quaritix.goban.system.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestSwitch {

    /**
     * 请求开关配置
     */
    public static void getData(String key, String  appChannel, final StringCallback callback) {
        // Same endpoint as getConfig, but the version is always the app's own.
        OkHttpUtils
                .get()
                  .url(AppConfig.getApiBase() + "/switch")
                .addParams("appId", "gobang")
                .addParams("key", key == null ? "" : key)
                .addParams("version", AppConfig.getVersionName())
                .addParams("channel",appChannel)
                .build()
                .execute(callback);
    }

    /**
     * 获取一些配置
     * @param configType  配置类型
     * @param version 版本号
     * @param appChannel  渠道名称
     * @param callback 回调
     */
    public static void getConfig(String  configType,String version,String  appChannel, final StringCallback callback) {
        // A null config type and a null or empty version are both sent as empty parameters, so the
        // server still receives both keys.
        OkHttpUtils
                .get()
                .url(AppConfig.getApiBase() + "/switch")
                .addParams("appId", "gobang")
                .addParams("key", configType == null ? "" : configType)
                .addParams("version", StringUtils.isEmpty(version)?"":version)
                .addParams("channel",appChannel)
                .build()
                .execute(callback);
    }
}
