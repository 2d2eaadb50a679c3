package com.zh.pocket.ads;

import android.os.Handler;
import android.util.Log;

import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad network behind the ad SDK (com.zh.pocket.ads), which no registry here
 * serves. This network has no inventory: every request is logged and answered, on the given
 * handler, with a failure.
 */
public final class ADNetwork {
    private static final String TAG = "ADNetwork";

    /**
     * Error code of an answer without an ad.
     */
    public static final int NO_FILL = 4001;

    /**
     * Error code of a show call made while no ad has loaded.
     */
    public static final int NOT_LOADED = 4002;

    public interface Answer {
        void onFailed(ADError error);
    }

    private ADNetwork() {
    }

    /**
     * 请求一条广告；结果通过handler回调（本替身总是没有广告可给）
     *
     * @param format 广告形式，如 "banner"
     * @param posId  广告位id
     */
    public static void request(Handler handler, String format, String posId, final Answer answer) {
        Log.i(TAG, "request " + format + " ad, position " + posId + ": no fill");
        final ADError error = new ADError(NO_FILL, "no " + format + " ad for position " + posId);
        handler.post(() -> answer.onFailed(error));
    }

    /**
     * 展示前没有加载到广告：通过handler回调失败
     */
    public static void notLoaded(Handler handler, String format, String posId, final Answer answer) {
        Log.i(TAG, "show " + format + " ad, position " + posId + ": nothing loaded");
        final ADError error = new ADError(NOT_LOADED, "no " + format + " ad loaded for position " + posId);
        handler.post(() -> answer.onFailed(error));
    }
}
