/*
 * One Robolectric test that taps each home-screen entry and checks the intent it starts. Each row
 * of the table holds the view id, the expected activity class and the expected typeId, or null. An
 * entry starts a course list exactly when it has a typeId, and only then must the intent also
 * carry a title.
 */
package com.quaritix.goban.ui.activity;

import android.content.Intent;

import com.quaritix.goban.R;
import com.quaritix.goban.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The banner holds its three images and each of the nine entries opens its screen. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner must hold its three images.
        assertEquals(3, activity.myBanner.getRealCount());
        Object[][] entries = {
                {R.id.index_game, ChessMenuActivity.class, null},
                {R.id.index_temp, ChessNewsActivity.class, null},
                {R.id.index_news, NewsActivity.class, null},
                {R.id.index_tag_one, CourseActivity.class, "hot"},
                {R.id.index_tag_two, CourseActivity.class, "diff"},
                {R.id.index_tag_three, CourseActivity.class, "second"},
                {R.id.index_item_1, ChessMenuActivity.class, null},
                {R.id.index_item_2, ChessNewsActivity.class, null},
                {R.id.index_item_3, SettingActivity.class, null}};
        for (Object[] e : entries) {
            SettingActivityTest.click(activity, (Integer) e[0]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own tap.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) e[1]).getName(), next.getComponent().getClassName());
            assertEquals(e[2], next.getStringExtra("typeId"));
            // A title extra is present exactly when a typeId is expected.
            assertEquals(e[2] != null, next.hasExtra("title"));
        }
    }
}
