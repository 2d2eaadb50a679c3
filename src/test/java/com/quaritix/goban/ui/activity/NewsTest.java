/*
 * Robolectric tests of the news screen: its tabs, its paged list with ad rows, and the article
 * screen that keeps only parts of a fetched page. firstTab opens the activity and finds the first
 * tab's fragment through the pager's switcher tag. dragAtEnd drags and waits for the next page
 * before lifting the finger. html opens an article screen and returns its editor content once the
 * loading prompt closes. One test routes every site request to a crafted list page through
 * HostRouting and restores the routing in finally.
 */
package com.quaritix.goban.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaritix.goban.R;
import com.quaritix.goban.StandIn;
import com.quaritix.goban.view.RichEditor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.HostRouting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /**
     * Set by firstTab and read later to get the intent a tap started.
     */
    private NewsActivity news;

    /** Opens NewsActivity and waits until the first tab's first page shows that many rows. */
    private RecyclerView firstTab(int rows) {
        news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // ViewPager fragment adapters tag each page "android:switcher:<pager id>:<position>", so
        // position 0 is the first tab.
        View tab = news.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0").getView();
        RecyclerView rv = tab.findViewById(R.id.find_list_view);
        StandIn.await(() -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    /** Scrolls to the last row and drags: the next page is appended; then lifts the finger. */
    private static void dragAtEnd(RecyclerView rv, int rowsAfter) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        ManualTest.touch(rv, MotionEvent.ACTION_DOWN, 300);
        ManualTest.touch(rv, MotionEvent.ACTION_MOVE, 200);
        // The finger is lifted only after the new page has come in.
        StandIn.await(() -> rv.getAdapter().getItemCount() == rowsAfter);
        ManualTest.touch(rv, MotionEvent.ACTION_UP, 200);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String html(String path) {
        return html(new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class).putExtra("path", path));
    }

    private static String html(Intent intent) {
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        RichEditor editor = detail.findViewById(R.id.tag_html);
        // The latest dialog is the loading prompt; once it closes, the load has finished or
        // failed.
        StandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return editor.getHtml();
    }

    @Test
    public void listsPagesAndOpensTappedArticle() {
        // The first page shows 7 rows: six articles plus one ad row after the fifth.
        RecyclerView rv = firstTab(7);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("城市五子棋公开赛开幕", text(row, R.id.news_title));
        assertEquals("快看", text(row, R.id.news_type));
        assertEquals("2021-08-31 10:20", text(row, R.id.news_time));

        row.performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://www.thepaper.cn/newsDetail_forward_30001", intent.getStringExtra("path"));
        String html = html(intent);
        assertTrue(html, html.contains("城市五子棋公开赛开幕") && html.contains("公开赛吸引了两百名棋手参加"));

        // The next page adds one row, at index 7.
        dragAtEnd(rv, 8);
        rv.scrollToPosition(7);
        shadowOf(getMainLooper()).idle();
        assertEquals("棋手讲述备赛日常", text(rv.findViewHolderForAdapterPosition(7).itemView, R.id.news_title));

        // the tab layout reports a tab tap to the activity
        ViewGroup tabs = (ViewGroup) ((ViewGroup) news.findViewById(R.id.tl_7)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        assertEquals(2, ((ViewPager) news.findViewById(R.id.vp)).getCurrentItem());
        assertEquals("onTabSelect&position--->2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adRowAfterEveryFifthItemOfEachPage() {
        RecyclerView rv = firstTab(7);
        dragAtEnd(rv, 8);
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            types.append(rv.getAdapter().getItemViewType(i));
        }
        // Types per row: five articles (1), the ad (0) at index 5, then article 6 and the second
        // page's only article; a page with fewer than five items gets no ad.
        assertEquals("11111011", types.toString());
        rv.scrollToPosition(5);
        shadowOf(getMainLooper()).idle();
        View ad = rv.findViewHolderForAdapterPosition(5).itemView;
        // The ad row has its ad container and no title view.
        assertTrue(ad.findViewById(R.id.ad_native) != null && ad.findViewById(R.id.news_title) == null);

        // the page after the last one is empty: nothing is added and the user is told so
        dragAtEnd(rv, 8);
        // The latest dialog must be open and hold the no-more-data text.
        StandIn.await(() -> {
            ArrayList<View> found = new ArrayList<>();
            Dialog d = ShadowDialog.getLatestDialog();
            d.getWindow().getDecorView().findViewsWithText(found, "没有更多数据", View.FIND_VIEWS_WITH_TEXT);
            return d.isShowing() && !found.isEmpty();
        });
        assertEquals(8, rv.getAdapter().getItemCount());
    }

    @Test
    public void oneDragAsksForTheNextPageOnce() {
        RecyclerView rv = firstTab(7);
        ManualTest.drag(rv);
        StandIn.settle();
        // 8 rows, not 9: one drag asks for the next page only once.
        assertEquals(8, rv.getAdapter().getItemCount());
    }

    @Test
    public void itemsWithoutAllTheirPartsAreLeftOut() {
        // every page of this site: a whole item, then one without its second span
        String item = "<div class=\"list_item\"><a class=\"list_item_thumb\" href=\"newsDetail_forward_9\"><img src=\"c.png\"></a>"
                + "<div class=\"list_item_title\"><a>%s</a></div><div class=\"list_item_extra\"><a>快看</a><span>新闻社</span>%s</div></div>";
        // Every page comes back with one whole item and one missing its time span, so each page
        // adds exactly one row.
        HostRouting.install(StandIn.answer("<div class=\"list_panel\">" + String.format(item, "整条", "<span>2021-09-01 08:00</span>")
                + String.format(item, "缺时间", "") + "</div>"));
        try {
            RecyclerView rv = firstTab(1);
            // the next page too
            dragAtEnd(rv, 2);
            StandIn.settle();
            // Row 1 comes from the second page, which repeats the whole item.
            assertEquals("整条", ManualTest.text(rv, 1, R.id.news_title));
            // The no-more-data prompt was not shown and the loading prompt closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            StandIn.restore();
        }
    }

    @Test
    public void detailKeepsTitleAboutAndTextBlocksOnly() {
        String html = html("https://www.thepaper.cn/newsDetail_forward_30003");
        // Whitespace around line breaks is removed before the comparison, so only the kept blocks
        // count.
        assertEquals("<h1 class=\"news_title\">人工智能学会下连珠</h1><div class=\"news_about\"><p>科技频道 2021-08-30 18:40</p></div>"
                + "<div class=\"news_txt\"><p>新程序在连珠对局中战胜职业棋手。</p></div>", html.replaceAll("\\s*\n\\s*", ""));
        // a page without article blocks, and a missing article: the editor stays blank, the loading prompt closes
        for (String path : new String[]{StandIn.server().baseUrl() + "/pages/protocol.html", "https://www.thepaper.cn/newsDetail_forward_1"}) {
            html = html(path);
            // Null or empty both count as a blank editor.
            assertTrue(path + html, html == null || html.isEmpty());
        }
    }
}
