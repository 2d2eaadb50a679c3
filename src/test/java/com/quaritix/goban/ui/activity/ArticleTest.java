/*
 * Drives the article list and the article screen against the StandIn server, with ManualTest
 * helpers that read list rows, click them and set what the server serves. The tests cover four
 * cases: a clicked row opening its article as read-only HTML, a missing content extra showing a
 * fallback text, a failed page being requested again, and paging stopping at the last page while
 * an empty page shows a no-more prompt.
 */
package com.quaritix.goban.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaritix.goban.App;
import com.quaritix.goban.R;
import com.quaritix.goban.StandIn;
import com.quaritix.goban.view.RichEditor;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The article list (category 565) and the article screen. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /**
     * Runs after every test, so a serve setting made by one test does not carry over into the
     * next.
     */
    @After
    public void reset() {
        ManualTest.serve(-1);
    }

    @Test
    public void articleOpensReadOnlyHtml() {
        ChessNewsActivity news = Robolectric.buildActivity(ChessNewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.article_rec_view);
        // Row 0 must be this article, because the click below opens row 0 and the detail checks
        // expect this same title.
        assertEquals("五子棋的起源", ManualTest.text(list, 0, R.id.class_item_title));
        ManualTest.click(list, 0);

        // Robolectric only records started activities, so the recorded intent is replayed into a
        // newly built detail activity.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(news).getNextStartedActivity()).setup().get();
        assertEquals("五子棋的起源", ((TextView) detail.findViewById(R.id.txt_show_title)).getText().toString());
        RichEditor editor = detail.findViewById(R.id.rich_Editor);
        assertEquals("<p>五子棋起源于古代的围棋盘游戏。</p>", editor.getHtml());
        // Robolectric's WebView loads no page: report the editor page as loaded, then the queued calls run
        shadowOf(editor).getWebViewClient().onPageFinished(editor, "file:///android_asset/editor.html");
        // Waiting for this exact last script shows that input was switched off after the page
        // loaded, which makes the view read-only.
        StandIn.await(() -> "javascript:RE.setInputEnabled(false)".equals(shadowOf(editor).getLastEvaluatedJavascript()));
    }

    @Test
    public void withoutContentTheFallbackTextShows() {
        // Only a title is set and there is no content extra, so the screen has nothing to show and
        // falls back.
        Intent intent = new Intent(App.getContext(), ArticleDetailActivity.class).putExtra("title", "t");
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals("\u5185\u5bb9\u52a0\u8f7d\u5931\u8d25", ((RichEditor) detail.findViewById(R.id.rich_Editor)).getHtml());
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        // Twelve rows; with the first page holding 10, a second page of 2 remains.
        ManualTest.serve(12);
        ChessNewsActivity news = Robolectric.buildActivity(ChessNewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.article_rec_view);
        // The return value is unused; the call serves to get the first page shown before the retry
        // check.
        ManualTest.text(list, 0, R.id.class_item_title);
        ManualTest.failedPageIsAskedForAgain(list);
    }

    @Test
    public void pagingStopsAtTheLastPageAndAnEmptyPageSaysNoMore() {
        ManualTest.serve(12);
        ChessNewsActivity news = Robolectric.buildActivity(ChessNewsActivity.class).setup().get();
        RecyclerView list = news.findViewById(R.id.article_rec_view);
        ManualTest.text(list, 0, R.id.class_item_title);
        // The first page holds 10 of the 12 rows; scrolling to position 9, the last one loaded,
        // asks for the second page, which brings the count to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(9);
        StandIn.await(() -> list.getAdapter().getItemCount() == 12);
        // The dialog shown while the second page loaded; the test waits until it closes.
        Dialog prompt = ShadowDialog.getLatestDialog();
        StandIn.await(() -> !prompt.isShowing());
        // at the end of the last page no further page is asked for (no loading prompt)
        list.smoothScrollToPosition(11);
        // A second of looper time gives any further request the chance to start; the old prompt
        // staying hidden shows that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(prompt.isShowing());

        // a code other than "0" (the stand-in's answer for a page without rows)
        ManualTest.serve(0);
        // A fresh list screen asks for page one and gets no rows.
        Robolectric.buildActivity(ChessNewsActivity.class).setup().get();
        StandIn.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            ArrayList<View> found = new ArrayList<>();
            d.getWindow().getDecorView().findViewsWithText(found, "没有更多数据...", View.FIND_VIEWS_WITH_TEXT);
            // d != prompt makes sure a new dialog is being checked rather than the earlier loading
            // prompt, and it must both be showing and contain the no-more text.
            return d != prompt && d.isShowing() && !found.isEmpty();
        });
    }
}
