/*
 * Fetches whatever address the caller gives with a plain GET and passes the response text to the
 * caller's StringCallback.
 */
package com.quaritix.goban.http.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestHtml {

    /**
     * 请求指定地址的内容
     */
    public static void getData( String url,final StringCallback callback) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(callback);
    }

}
