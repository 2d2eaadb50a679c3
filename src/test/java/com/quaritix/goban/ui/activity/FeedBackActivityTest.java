/*
 * Robolectric tests of the feedback form: picking a category, posting, refusing an empty
 * description, and a refused post. Taps go through SettingActivityTest.click and prompts are
 * checked with SettingActivityTest.shows. Whether a post arrived is judged by counting
 * StandIn.server().feedbacks() before and after a submit, so posts from other tests do not affect
 * the result.
 */
package com.quaritix.goban.ui.activity;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.quaritix.goban.R;
import com.quaritix.goban.StandIn;
import com.quaritix.goban.system.DeviceUuidFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.quaritix.goban.ui.activity.SettingActivityTest.click;
import static com.quaritix.goban.ui.activity.SettingActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The picked category alone is highlighted; category, text and device UUID are posted, the fields cleared. */
    @Test
    public void feedbackIsPosted() throws Exception {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Two categories are tapped; the later pick wins, and the first falls back to its plain
        // icon.
        click(a, R.id.not_enough);
        click(a, R.id.improve);
        assertEquals(R.drawable.ic_warning_black_24dp, icon(a, R.id.not_enough_img));
        assertEquals(R.drawable.ic_event_note_black_s_24dp, icon(a, R.id.advise_img));
        EditText comment = a.findViewById(R.id.feedback_comment);
        EditText contact = a.findViewById(R.id.feedback_contact);
        comment.setText("棋盘再大一些");
        contact.setText("someone@example.com");
        int before = StandIn.server().feedbacks().size();
        click(a, R.id.feedback_submit);
        // The comment field being cleared marks that the reply was handled.
        StandIn.await(() -> comment.length() == 0);
        assertEquals(before + 1, StandIn.server().feedbacks().size());
        JsonObject sent = StandIn.server().feedbacks().get(before);
        // The chosen category label is sent in the username field.
        assertEquals("改进建议", sent.get("username").getAsString());
        assertEquals("棋盘再大一些", sent.get("opinion").getAsString());
        assertEquals(DeviceUuidFactory.getInstance(a).getDeviceUuid().toString(), sent.get("imei").getAsString());
        assertEquals("", contact.getText().toString());
        assertTrue(shows("反馈成功"));
    }

    /** An empty description shows its error and sends nothing. */
    @Test
    public void emptyDescriptionIsRefused() throws Exception {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        int before = StandIn.server().feedbacks().size();
        click(a, R.id.feedback_submit);
        // past the 500 ms that a send waits
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(shows("意见描述不能为空"));
        // No submitting prompt means nothing was sent.
        assertFalse(shows("提交中"));
        assertEquals(before, StandIn.server().feedbacks().size());
    }

    /** A post the server refuses shows the failure prompt and keeps the text. */
    @Test
    public void refusedPostShowsFailure() throws Exception {
        // The property is process-wide, so it is restored in finally even if an assertion fails.
        String base = System.getProperty("goban.api.base");
        // Requests under this path fail, so the server refuses the post.
        System.setProperty("goban.api.base", StandIn.server().baseUrl() + "/down");
        try {
            FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
            EditText comment = a.findViewById(R.id.feedback_comment);
            comment.setText("x");
            click(a, R.id.feedback_submit);
            StandIn.await(() -> shows("反馈失败！"));
            // The text stays after a failure, so the user can submit it again.
            assertEquals("x", comment.getText().toString());
        } finally {
            System.setProperty("goban.api.base", base);
        }
    }

    /**
     * Returns the resource id the ImageView's current drawable was created from, which tells the
     * selected icon from the plain one.
     */
    private static int icon(FeedBackActivity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
