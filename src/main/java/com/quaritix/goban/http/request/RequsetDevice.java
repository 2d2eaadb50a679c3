package com.quaritix.goban.http.request;

import com.google.gson.Gson;
import com.quaritix.goban.dto.ReqAddDevice;
import com.quaritix.goban.system.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

/**
 * Returns at once, and the answer arrives only through callback. With default Gson, unset fields
 * are left out of the body rather than sent as null.
 */
public class RequsetDevice {

    /**
     * 设备上报
     */
    public static void addData(ReqAddDevice device,final StringCallback callback) {
        // The body is the JSON form of the whole object, sent as UTF-8 JSON.
        OkHttpUtils
                .postString()
                .url(AppConfig.getApiBase() + "/addDevice")
                .content(new Gson().toJson(device))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }

}
