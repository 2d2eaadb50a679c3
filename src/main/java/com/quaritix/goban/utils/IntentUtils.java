/*
 * Starts activities from an Activity with an optional result code and slide transition. Every
 * overload builds or takes an Intent and funnels into the four-argument toActivity. That method
 * posts the work onto the UI thread, picks startActivity or startActivityForResult by requestCode,
 * and then applies the right-push-in/left-push-out animation when asked.
 */
package com.quaritix.goban.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaritix.goban.R;

public class IntentUtils {

    /**
     * 不带参数跳转
     *
     * @param activity      开始跳转的Activity
     * @param targetCls     目标Activity
     * @param animationFlag 是否需要跳转动画，true：需要，false：不需要
     **/
    public static void toActivity(Activity activity, Class<?> targetCls, Boolean animationFlag) {
        Intent targetIntent = new Intent(activity, targetCls);
        toActivity(activity, targetIntent, animationFlag);
    }


    public static void toActivity(Activity activity, Class<?> targetCls, Bundle bundle, int requestCode, Boolean animationFlag) {
        Intent targetIntent = new Intent(activity, targetCls);
        // The bundle is nested as an extra under the key "Bundle", so the target must read it by
        // that key rather than from its own extras directly.
        targetIntent.putExtra("Bundle", bundle);
        toActivity(activity, targetIntent, requestCode, animationFlag);
    }

    /**
     * 不带参数跳转
     *
     * @param activity    开始跳转的Activity
     * @param targetIntent 目标Activity
     **/
    public static void toActivity(Activity activity, Intent targetIntent) {
        // Defaults to animation on and, through the next overload, to requestCode -1.
        toActivity(activity, targetIntent, true);
    }


    /**
     * 不带参数跳转
     *
     * @param activity    开始跳转的Activity
     * @param targetIntent 目标Activity
     * @param animationFlag 是否需要跳转动画，true：需要，false：不需要
     **/
    public static void toActivity(Activity activity, Intent targetIntent, boolean animationFlag) {
        toActivity(activity, targetIntent, -1, animationFlag);
    }

    /**
     * @param activity      开始跳转的Activity
     * @param targetCls        要启动的目标Activity
     * @param requestCode   请求码
     * @param animationFlag 跳转动画标志
     */
    public static void toActivity(Activity activity, Class<?> targetCls, int requestCode, Boolean animationFlag) {
        Intent targetIntent = new Intent(activity, targetCls);
        toActivity(activity, targetIntent, requestCode, animationFlag);
    }

    /**
     * @param activity      开始跳转的Activity
     * @param targetIntent     要启动的目标Activity
     * @param requestCode   请求码
     * @param animationFlag 跳转动画标志
     */
    public static void toActivity(final Activity activity, final Intent targetIntent, final int requestCode, final boolean animationFlag) {
        // Posting to the UI thread lets callers invoke this from background threads; the launch
        // itself then happens after this method returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 是否需要接收返回结果
                if (requestCode < 0) {
                    activity.startActivity(targetIntent);
                } else {
                    activity.startActivityForResult(targetIntent, requestCode);
                }

                // 是否需要跳转动画
                if (animationFlag) {
                    // Called right after the launch so that the override applies to that
                    // transition.
                    activity.overridePendingTransition(R.anim.right_push_in, R.anim.left_push_out);
                }
            }
        });
    }

    public static void toActivity(Activity activity, Intent targetIntent, int requestCode) {
        toActivity(activity, targetIntent, requestCode, true);
    }

}
