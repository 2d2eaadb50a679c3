package com.quaritix.goban.http.request;

import com.google.gson.Gson;
import com.quaritix.goban.dto.ReqFeedBack;
import com.quaritix.goban.system.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

/**
 * Returns at once, and the answer arrives only through callback. With default Gson, unset fields
 * are left out of the body rather than sent as null.
 */
public class RequsetFeedBack {

    /**
     * 意见反馈
     */
    public static void addData(ReqFeedBack back,final StringCallback callback) {
        // The body is the JSON form of the whole object, sent as UTF-8 JSON.
        OkHttpUtils
                .postString()
                .url(AppConfig.getApiBase() + "/saveSuggestion")
                .content(new Gson().toJson(back))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

}
