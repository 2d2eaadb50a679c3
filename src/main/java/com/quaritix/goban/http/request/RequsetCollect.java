/*
 * Saves a collect entry on the server by posting it as a JSON body to saveCollect, and passes the
 * result text to the StringCallback.
 */
package com.quaritix.goban.http.request;

import com.google.gson.Gson;
import com.quaritix.goban.dto.Collect;
import com.quaritix.goban.system.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class RequsetCollect {

    /**
     * 收藏
     */
    public static void addData(Collect collect,final StringCallback callback) {
        // The caller's object is changed in place, so it is serialized with app id gobang.
        collect.setAppId("gobang");
        OkHttpUtils
                .postString()
                  .url(AppConfig.getApiBase() + "/saveCollect")
                .content(new Gson().toJson(collect))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }


}
