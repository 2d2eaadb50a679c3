package com.quaritix.goban.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.quaritix.goban.R;
import com.quaritix.goban.system.AndroidWorkaround;

/**
 * Status bar and navigation bar helpers; the screens draw under the status bar and give their own
 * top bar (my_topbar) room for it.
 */
public class StatusBarUtil {

    /**
     * 导航栏处理，交给 AndroidWorkaround
     */
    public static void setNavbarColor(Activity activity) {
        AndroidWorkaround.setNavbarColor(activity);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 当前页面
     * @param colorRes 颜色资源，如 R.color.color_00000000
     */
    public static void setStatusBar(Activity activity, int colorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        Window window = activity.getWindow();
        // setStatusBarColor has no effect unless the window draws the system bar backgrounds, so
        // this flag comes first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 顶部栏加上状态栏的高度。Some screens call this twice for the same bar, so the height is
     * added only once per view (marked with a tag).
     */
    public static void setMyBarHeight(View topBar, Activity activity) {
        if (Boolean.TRUE.equals(topBar.getTag(R.id.my_topbar))) {
            return;
        }
        // The mark sits on the view itself, so a recreated screen with a new bar gets the height
        // added again.
        topBar.setTag(R.id.my_topbar, Boolean.TRUE);
        int statusBarHeight = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = topBar.getLayoutParams();
        // A fixed height grows by the status bar; wrap_content grows through the padding alone.
        if (params != null && params.height > 0) {
            // For example, a 144px bar under a 72px status bar becomes 216px. The top padding
            // below also grows by 72px, so 144px stays for the content.
            params.height += statusBarHeight;
            topBar.setLayoutParams(params);
        }
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + statusBarHeight,
                topBar.getPaddingRight(), topBar.getPaddingBottom());
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing resource gives id 0, and the bar then gets no extra height.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
