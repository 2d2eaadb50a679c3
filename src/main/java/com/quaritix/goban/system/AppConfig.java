package com.quaritix.goban.system;

/**
 * 应用程序配置信息类
 *
 */
public final class AppConfig {

    /**
     * These are fixed constants, not values read from the installed package. Update them by hand
     * when the app version changes.
     */
    public static String getPackageName() {
        return "com.quaritix.gobang";
    }

    public static String getBuildType() {
        return "release";
    }

    /**
     * 获取版本名
     *
     * @return 当前应用的版本名
     */
    public static String getVersionName() {
        return "1.0.5";
    }

    public static int getVersionCode() {
        return 105;
    }

    public static boolean isDebug() {
        return false;
    }

    /**
     * 接口服务地址，可用系统属性 goban.api.base 指定
     */
    public static String getApiBase() {
        return System.getProperty("goban.api.base", "http://203.0.113.1:8888/api/index");
    }

}
