/*
 * Robolectric tests of the course list, the course player and its watch-history strip, all run
 * against StandIn.server(). Before each test a media-info provider is installed that records every
 * DataSource the shadow media player is asked about, so assertPlaying can compare the latest
 * source and then wait for the player to reach STATE_PLAYING. After each test ManualTest.serve(-1)
 * points goban.api.base back at the shared server and StandIn.restore() is called, so a base URL
 * or routing a test swapped in does not reach the next test.
 */
package com.quaritix.goban.ui.activity;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritix.goban.App;
import com.quaritix.goban.R;
import com.quaritix.goban.StandIn;
import com.quaritix.goban.dto.Resource;
import com.quaritix.goban.entity.HistoryInfo;
import com.quaritix.goban.http.request.RequsetSQL;
import com.quaritix.goban.utils.DButils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import standin.StandInServer;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Course list, course player and watch history. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /** What DKPlayer's media player was handed, in order (any address plays, as a media file). */
    private final List<DataSource> played = new ArrayList<>();

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Before
    public void media() {
        // The shadow calls this for each data source it is asked to play; MediaInfo(60_000, 0)
        // reports a 60,000 ms clip with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
    }

    @After
    public void reset() {
        // Stops any extra server ManualTest.serve started and resets the API base to the shared
        // one.
        ManualTest.serve(-1);
        StandIn.restore();
    }

    /**
     * setup() drives the activity through create, start and resume, so its first page request is
     * already under way when this returns.
     */
    private CourseActivity courses(String typeId) {
        Intent intent = new Intent(App.getContext(), CourseActivity.class)
                .putExtra("typeId", typeId).putExtra("title", "进阶课程");
        return Robolectric.buildActivity(CourseActivity.class, intent).setup().get();
    }

    /**
     * Only the newest recorded source is compared, so earlier plays in the same test do not
     * matter.
     */
    private void assertPlaying(CourseDetailActivity detail, String url) {
        assertEquals(DataSource.toDataSource(url), played.get(played.size() - 1));
        VideoView player = detail.findViewById(R.id.dk_player);
        StandIn.await(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
    }

    @Test
    public void tappedCoursePlaysAndIsSavedOnce() {
        CourseActivity courses = courses("diff");
        RecyclerView list = courses.findViewById(R.id.course_view);
        assertEquals("残局练习", ManualTest.text(list, 0, R.id.course_title));
        ManualTest.click(list, 0);
        // Robolectric records the started intent instead of launching it, so the detail screen is
        // built from that intent.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class,
                shadowOf(courses).getNextStartedActivity()).setup().get();
        assertPlaying(detail, StandIn.server().baseUrl() + "/media/res-diff-3.mp4");
        RecyclerView history = detail.findViewById(R.id.course_history_view);
        assertEquals("残局练习", ManualTest.text(history, 0, R.id.hist_title));
        assertEquals(1, history.getAdapter().getItemCount());

        // A second tap on the same course must not add another history row: the DAO count stays 1.
        ManualTest.click(list, 0);
        assertEquals(1, App.getDaoSession().getHistoryInfoDao().count());
    }

    @Test
    public void historyStripShowsNewestSixAndPlaysTheTappedOne() {
        // saved out of time order
        for (int i : new int[]{3, 1, 7, 5, 2, 6, 4}) {
            // With i from 1 to 7 the time stamp grows with i, so newest first is h7 down to h1,
            // and only six are kept, dropping h1.
            App.getDaoSession().insert(new HistoryInfo(null, "v" + i, "2021-08-0" + i + " 10:00:00",
                    "0", "01:00", null, "http://127.0.0.1/h" + i + ".mp4", "h" + i, "2"));
        }
        List<String> titles = new ArrayList<>();
        for (HistoryInfo h : DButils.findAll()) {
            titles.add(h.getTitle());
        }
        assertEquals(List.of("h7", "h6", "h5", "h4", "h3", "h2"), titles);

        Intent intent = new Intent(App.getContext(), CourseDetailActivity.class)
                .putExtra("url", "http://127.0.0.1/course.mp4").putExtra("title", "进阶课程");
        // This intent carries url directly, so the player needs no list tap.
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        assertPlaying(detail, "http://127.0.0.1/course.mp4");
        RecyclerView history = detail.findViewById(R.id.course_history_view);
        assertEquals("h7", ManualTest.text(history, 0, R.id.hist_title));
        assertEquals(6, history.getAdapter().getItemCount());
        // the "second" list has loaded, so a mix-up with its rows would show
        RecyclerView other = detail.findViewById(R.id.course_other_view);
        // Waiting for the three rows of the other list makes sure tap index 1 lands on a history
        // row (h6) and not on one of those.
        StandIn.await(() -> other.getAdapter().getItemCount() == 3);
        ManualTest.click(history, 1);
        assertPlaying(detail, "http://127.0.0.1/h6.mp4");
    }

    @Test
    @Config(qualifiers = "h1000dp") // room for the player's "second" list below it
    public void listsAskForOnePageAtATimeAndNotPastTheEnd() {
        // Every URL the app sends from here on is appended to this list, in order.
        List<HttpUrl> sent = StandIn.record();
        RecyclerView list = courses("diff").findViewById(R.id.course_view);
        // Waiting for the first row means diff page 1 is sent before the detail screen asks for
        // second page 1.
        ManualTest.text(list, 0, R.id.course_title);
        Intent intent = new Intent(App.getContext(), CourseDetailActivity.class).putExtra("url", "http://127.0.0.1/course.mp4");
        RecyclerView other = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get()
                .findViewById(R.id.course_other_view);
        StandIn.await(() -> other.getAdapter().getItemCount() == 3);
        // both hold their only page: each drag at the end asks for page 2 once, and finds it empty
        for (RecyclerView rv : new RecyclerView[]{list, list, other, other}) {
            ManualTest.drag(rv);
            StandIn.settle();
        }
        List<String> pages = new ArrayList<>();
        for (HttpUrl url : sent) {
            // Each entry is typeId followed by page number, e.g. typeId diff and current 2 give
            // diff2.
            pages.add(url.queryParameter("typeId") + url.queryParameter("current"));
        }
        assertEquals(List.of("diff1", "second1", "diff2", "diff2", "second2", "second2"), pages);
    }

    @Test
    public void unreadableRefusedOrEmptyAnswersCloseTheLoadingPrompt() {
        // Three failing replies: an HTML body, JSON with a refusal code, and an empty body.
        for (String body : new String[]{"<html>busy</html>", "{\"code\":5000,\"msg\":\"busy\"}", ""}) {
            // StandIn.answer returns a base URL whose replies carry the given body; the API path
            // is added to it.
            System.setProperty("goban.api.base", StandIn.answer(body) + StandInServer.API);
            courses("diff");
            Robolectric.buildActivity(CourseDetailActivity.class, new Intent(App.getContext(), CourseDetailActivity.class)).setup();
            StandIn.settle();
            // Every dialog shown so far must be closed; the body names which reply failed.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(body, d.isShowing());
            }
        }
    }

    @Test
    public void postedResourceIsListed() {
        // An extra server with zero videos, so row 0 of the diff list can only be the posted
        // resource.
        ManualTest.serve(0);
        Resource r = new Resource();
        r.setAppId("gobang");
        r.setTypeId("diff");
        r.setTitle("新课程");
        r.setStatus(true);
        // A one-element array lets the anonymous callback write the result; it becomes non-null on
        // either success or error.
        String[] answer = new String[1];
        RequsetSQL.addData(r, new StringCallback() {
            public void onError(Call call, Exception e, int id) {
                answer[0] = e.toString();
            }

            public void onResponse(String response, int id) {
                answer[0] = response;
            }
        });
        // The list is opened only after the post has been answered, so the new row is already
        // stored.
        StandIn.await(() -> answer[0] != null);
        CourseActivity courses = courses("diff");
        assertEquals("新课程", ManualTest.text(courses.findViewById(R.id.course_view), 0, R.id.course_title));
    }
}
