/*
 * Robolectric tests of the settings entries and the web page screen, plus two static helpers the
 * other screen tests use. click resets ButterKnife's static debounce flag by reflection before
 * tapping, so taps made close together are not dropped. shows reports whether the latest dialog is
 * open and holds some text.
 */
package com.quaritix.goban.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quaritix.goban.R;
import com.quaritix.goban.StandIn;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** Version label, update check, feedback entry, both pages (loading the address the server names), back. */
    @Test
    public void entriesWork() throws Exception {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version label must read the app's version.
        assertEquals("1.0.5", ((TextView) a.findViewById(R.id.version_txt)).getText().toString());
        click(a, R.id.mVersion);
        assertTrue(shows("检测中..."));
        // After 500 ms the checking prompt has given way to the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shows("已是最新版本"));
        click(a, R.id.more_feedback);
        assertEquals(FeedBackActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Object[][] pages = {{R.id.more_agreement, "用户协议", "/pages/protocol.html"},
                {R.id.more_privacy, "隐私政策", "/pages/privacy.html"}};
        for (Object[] p : pages) {
            // Each row of pages holds the entry's view id, the expected title and the path the
            // server gives for that page.
            click(a, (Integer) p[0]);
            Intent intent = shadowOf(a).getNextStartedActivity();
            WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(p[1], ((TextView) w.findViewById(R.id.txt_web_title)).getText().toString());
            WebView web = w.findViewById(R.id.web_view);
            // The address is loaded only after the config request returns, so it is awaited.
            StandIn.await(() -> shadowOf(web).getLastLoadedUrl() != null);
            assertEquals(StandIn.server().baseUrl() + p[2], shadowOf(web).getLastLoadedUrl());
            click(w, R.id.iv_back);
            assertTrue(w.isFinishing());
        }
        click(a, R.id.iv_back);
        assertTrue(a.isFinishing());
    }

    /** A key the server does not know (code 4004) closes the loading prompt and loads nothing. */
    @Test
    public void unknownPageLoadsNothing() {
        Intent intent = new Intent().putExtra("configKey", "no.such.page");
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // No address was loaded, yet the screen stays open.
        assertNull(shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(w.isFinishing());
    }

    /** Taps the view; ButterKnife's debounce flag is set back first (a test may end before the looper does it). */
    static void click(Activity a, int id) throws ReflectiveOperationException {
        // enabled is a static field, so it is set with a null target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        a.findViewById(id).performClick();
    }

    /** Whether the latest dialog is showing the text. */
    static boolean shows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown yet.
        if (d == null) {
            return false;
        }
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText collects views whose text contains the string, ignoring case.
        d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // A dismissed dialog that still holds the text counts as not showing.
        return d.isShowing() && !found.isEmpty();
    }
}
