/*
 * Sets up process-wide state for the app. When the class loads, it installs default
 * pull-to-refresh header and footer factories. onCreate then stores the application context and
 * screen size in static fields, initialises the update helper, starts an asynchronous config
 * request whose payload is saved under "ad_key" in shared preferences, and opens the database. The
 * static getters and exitAPP read state that onCreate sets, so they only work after it has run.
 */
package com.quaritix.goban;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.quaritix.goban.dto.ResultConfig;
import com.quaritix.goban.entity.dao.DaoSession;
import com.quaritix.goban.greendao.DBRepository;
import com.quaritix.goban.http.request.RequestSwitch;
import com.quaritix.goban.system.AppConfig;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import update.UpdateAppUtils;

public class App extends Application {
    private String TAG = "app";
    /**
     * Set in onCreate and null before that; getContext, exitAPP and initDataBase all depend on it.
     */
    public static Context context;
    /**
     * H and W hold the display's pixel height and width, captured once in onCreate by getScreen.
     * Nothing in this class updates them after that.
     */
    public static int H;
    public static int W;

    // 类加载时设置全局默认的刷新头和加载尾
    static {
        // Runs once when App is loaded. Any SmartRefreshLayout that doesn't set its own header
        // gets a ClassicsHeader, and the layout's primary colours are set to colorPrimary on
        // white.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // 全局设置主题色
                layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);
                // 返回一个经典的 Header 实例
                return new ClassicsHeader(context);
            }
        });

        // The default footer is a ClassicsFooter with its drawable size set to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // 返回一个经典的 Footer 实例
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }


    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");
        super.onCreate();
        // Assigned after super.onCreate and before the calls below, because initDataBase reads it
        // back through getContext.
        context = this;
        getScreen(this);
        // All three steps share one try block, so an exception in an earlier step skips the later
        // ones. For example, if UpdateAppUtils.init throws, neither the config request nor the
        // database is set up.
        try {
            UpdateAppUtils.init(context);
            // Sends the version name with an empty channel. The reply arrives asynchronously, so
            // "ad_key" may still hold its previous value when onCreate returns.
            initConfig("app.ad.switch", AppConfig.getVersionName(), "");
            initDataBase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }

    public void getScreen(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        H = dm.heightPixels;
        W = dm.widthPixels;
    }

    public static void exitAPP() {
        // Finishes and removes every task that getAppTasks reports for this app.
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
        for (ActivityManager.AppTask appTask : appTaskList) {
            appTask.finishAndRemoveTask();
        }
    }

    // 获取配置
    public void initConfig(String key, String version, String channel) {
        RequestSwitch.getConfig(key, version, channel, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(">>", "onError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty or unreadable response, a null parse result, a code other than 2000 or
                // missing data leave the stored "ad_key" unchanged.
                if (!StringUtils.isEmpty(response)) {
                    Log.d("APP_AD_CODE", key + response);
                    Gson gson = new Gson();
                    ResultConfig config;
                    try {
                        config = gson.fromJson(response, ResultConfig.class);
                    } catch (JsonSyntaxException e) {
                        Log.e(">>", "onResponse: " + e);
                        return;
                    }
                    // Only code 2000 is treated as success; for any other code the response is
                    // logged and ignored.
                    if (config != null && config.getCode() == 2000) {
                        if (config.getData() != null) {
                            String data = config.getData().getData();
                            SPUtils.getInstance().put("ad_key", data);
                        }
                    }
                }
            }
        });
    }

    // 初始化数据库
    private void initDataBase() {
        DBRepository.initDatabase(getContext());
    }

    /**
     * Returns the session from DBRepository, which is only valid after initDataBase has run in
     * onCreate.
     */
    public static DaoSession getDaoSession() {
        return DBRepository.getDaoSession();
    }
}
