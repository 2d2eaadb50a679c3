package com.quaritix.goban.http.request;

import com.google.gson.Gson;
import com.quaritix.goban.dto.Resource;
import com.quaritix.goban.system.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

/**
 * Returns at once, and the answer arrives only through callback. With default Gson, null strings
 * are left out while status is always sent.
 */
public class RequsetSQL {

    /**
     * 保存资源
     */
    public static void addData(Resource resource,final StringCallback callback) {
        // The body is the JSON form of the whole object, sent as UTF-8 JSON.
        OkHttpUtils
                .postString()
                .url(AppConfig.getApiBase() + "/saveResource")
                .content(new Gson().toJson(resource))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

}
