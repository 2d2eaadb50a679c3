package com.quaritix.goban.http.request;

import com.quaritix.goban.bean.ReqVideoBean;
import com.quaritix.goban.system.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Returns at once. The list or the error arrives only through callback. pageIndex and pageSize are
 * sent exactly as the bean gives them.
 */
public class RequestGetVideo {

    /**
     * 分页请求视频列表
     */
    public static void getData(ReqVideoBean reqBean, final StringCallback callback) {
        // Every parameter comes from the bean's getters; only appId can be null there, and it is
        // sent as an empty string then.
        OkHttpUtils
                .get()
                .url(AppConfig.getApiBase() + "/getVideo")
                .addParams("appId", reqBean.getAppId() == null ? "" : reqBean.getAppId())
                .addParams("categoryId", reqBean.getCategoryId())
                .addParams("orderBy", reqBean.getOrderBy())
                .addParams("pageIndex", reqBean.getPageIndex())
                .addParams("pageSize", reqBean.getPageSize())
                .addParams("searchVal", reqBean.getSearchVal())
                .addParams("videoType", reqBean.getVideoType())
                .addParams("userId", reqBean.getUserId())
                .build()
                .execute(callback);
    }

}
