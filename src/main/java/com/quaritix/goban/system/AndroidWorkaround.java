/*
 * Makes an activity's content draw behind the system bars. When a navigation bar is present, it
 * also keeps the content view's height matched to the visible display area. setNavbarColor checks
 * for the bar, attaches a resizer to the content view, and then sets the window flags. The resizer
 * runs on every global layout pass and sets the view's layout height whenever the visible bottom
 * edge moves.
 */
package com.quaritix.goban.system;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class AndroidWorkaround {
	private View mChildOfContent;
	private int usableHeightPrevious;
	private ViewGroup.LayoutParams frameLayoutParams;

	public static void setNavbarColor(Activity activity) {

        if (checkDeviceHasNavigationBar(activity)) {
        	View content = activity.findViewById(android.R.id.content);
        	assistActivity(content);
        }

		Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
	}

	public static void assistActivity(View content) {
		// The instance is not stored anywhere; the layout listener it registers holds it, which
		// keeps it alive as long as the view tree does.
		new AndroidWorkaround(content);
	}
	private AndroidWorkaround(View content) {
		mChildOfContent = content;
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
		        new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				possiblyResizeChildOfContent();
			}
		});
		frameLayoutParams = mChildOfContent.getLayoutParams();
	}

	private void possiblyResizeChildOfContent() {
		int usableHeightNow = computeUsableHeight();
		// Comparing with the last value stops every layout pass from calling requestLayout again.
		// Because the previous height starts at 0, the first pass always sets a height.
		if (usableHeightNow != usableHeightPrevious) {
			frameLayoutParams.height = usableHeightNow;
			mChildOfContent.requestLayout();
			usableHeightPrevious = usableHeightNow;
		}
	}

	private int computeUsableHeight() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		// Only the bottom edge is used, not bottom minus top, so a visible frame spanning 60 to
		// 1800 gives a height of 1800.
		return r.bottom;
	}

    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework resource decides first. A property value of 1 then forces no bar and 0
        // forces one, while any other value or a failed reflective lookup keeps the resource's
        // answer.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // 系统属性 qemu.hw.mainkeys 可覆盖导航栏配置
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

}
