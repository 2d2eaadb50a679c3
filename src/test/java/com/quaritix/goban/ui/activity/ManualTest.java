/*
 * Robolectric tests of the manual grid and its detail screen, plus static helpers that the course
 * and news tests share: text and click wait for a row before using it, drag and touch fake a
 * finger drag, and serve swaps the API base. serve(n) can point the app at an extra StandInServer
 * built from a temp JSON file. reset undoes that after each test and tears Glide down, because one
 * test installs a global request listener.
 */
package com.quaritix.goban.ui.activity;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.quaritix.goban.App;
import com.quaritix.goban.R;
import com.quaritix.goban.StandIn;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The manual grid (category 564) and its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class ManualTest {
    /**
     * The extra server started by serve, kept so a later serve can stop it; null while the shared
     * server is in use.
     */
    private static StandInServer extra;

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @After
    public void reset() {
        serve(-1);
        // the global listener below must not reach later tests
        Glide.tearDown();
    }

    @Test
    public void manualOpensDetailAndFullSizeViewer() {
        // what Glide was asked to load, by the view it loads into
        Map<View, Object> loads = new ConcurrentHashMap<>();
        // Each load is recorded by the view it targets; onResourceReady hands off to onLoadFailed
        // so success and failure record alike, and returning false leaves Glide's own handling
        // unchanged.
        Glide.init(App.getContext(), new GlideBuilder().addGlobalRequestListener(new RequestListener<Object>() {
            public boolean onLoadFailed(GlideException e, Object model, Target<Object> t, boolean first) {
                // Only view targets have a view to key the map by.
                if (t instanceof ViewTarget) {
                    loads.put(((ViewTarget<?, ?>) t).getView(), model);
                }
                return false;
            }

            public boolean onResourceReady(Object r, Object model, Target<Object> t, DataSource s, boolean first) {
                return onLoadFailed(null, model, t, first);
            }
        }));
        ChessMenuActivity menu = Robolectric.buildActivity(ChessMenuActivity.class).setup().get();
        RecyclerView grid = menu.findViewById(R.id.class_rec_view);
        assertEquals("棋盘与棋子", text(grid, 0, R.id.class_item_title));
        assertEquals("落子的顺序", text(grid, 1, R.id.class_item_title));
        click(grid, 1);

        MenuDetailActivity detail = Robolectric.buildActivity(MenuDetailActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        assertEquals("落子的顺序", ((TextView) detail.findViewById(R.id.txt_show_title)).getText().toString());
        assertEquals("落子的顺序", ((TextView) detail.findViewById(R.id.manual_detail_title)).getText().toString());
        String cover = StandIn.server().baseUrl() + "/img/menu-2.png";
        View img = detail.findViewById(R.id.manual_detail_img);
        // The cover address comes from the server's data for the second manual.
        StandIn.await(() -> cover.equals(loads.get(img)));

        detail.findViewById(R.id.manual_detail_btn).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The viewer dialog's first content child is the view the full-size image loads into.
        View full = ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        StandIn.await(() -> viewer.isShowing() && cover.equals(loads.get(full)));
    }

    @Test
    public void scrollToTheEndLoadsTheNextPage() {
        // With 12 manuals the first page shows 10 rows, and scrolling to the end fetches the other
        // 2.
        serve(12);
        ChessMenuActivity menu = Robolectric.buildActivity(ChessMenuActivity.class).setup().get();
        RecyclerView grid = menu.findViewById(R.id.class_rec_view);
        text(grid, 0, R.id.class_item_title);
        assertEquals(10, grid.getAdapter().getItemCount());
        grid.smoothScrollToPosition(9);
        StandIn.await(() -> grid.getAdapter().getItemCount() == 12);
        // the appended rows open their own entries
        grid.scrollToPosition(10);
        click(grid, 10);
        // Row 10 is the 11th manual, so it is titled m11.
        assertEquals("m11", shadowOf(menu).getNextStartedActivity().getStringExtra("sourceTitle"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        serve(12);
        ChessMenuActivity menu = Robolectric.buildActivity(ChessMenuActivity.class).setup().get();
        RecyclerView grid = menu.findViewById(R.id.class_rec_view);
        text(grid, 0, R.id.class_item_title);
        failedPageIsAskedForAgain(grid);
    }

    /**
     * With 10 of 12 rows shown: a next page answered with no JSON, then not answered at all, adds
     * nothing; the next drag at the end then loads it.
     */
    static void failedPageIsAskedForAgain(RecyclerView list) {
        String base = System.getProperty("goban.api.base");
        // A null body is the case where no answer comes at all; both tries must leave the list at
        // 10 rows.
        for (String body : new String[]{"<html>busy</html>", null}) {
            System.setProperty("goban.api.base", StandIn.answer(body) + StandInServer.API);
            drag(list);
            StandIn.settle();
            assertEquals(10, list.getAdapter().getItemCount());
        }
        // Once the real base is back, the next drag must fetch that same page, which shows the
        // failures did not use it up.
        System.setProperty("goban.api.base", base);
        drag(list);
        StandIn.await(() -> list.getAdapter().getItemCount() == 12);
    }

    /** Shows the last row, then drags the list up and lets go. */
    static void drag(RecyclerView list) {
        // Idling the looper lets the scroll take effect before the touch events arrive.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        // Press at y 300 and move to y 200, a 100 px drag upward; the release ends the gesture.
        touch(list, MotionEvent.ACTION_DOWN, 300);
        touch(list, MotionEvent.ACTION_MOVE, 200);
        touch(list, MotionEvent.ACTION_UP, 200);
    }

    static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now; x stays at 100 and the meta state is 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, 100, y, 0);
        v.dispatchTouchEvent(e);
        // The event is returned to the pool once dispatched.
        e.recycle();
    }

    /**
     * Points the app at a second stand-in holding n manuals (564) and n articles (565) titled m1.. and a1..;
     * n &lt; 0: back to the shared stand-in.
     */
    static void serve(int n) {
        // Any earlier extra server is stopped first, so at most one runs at a time.
        if (extra != null) {
            extra.stop();
            extra = null;
        }
        String base = StandIn.server().baseUrl();
        if (n >= 0) {
            StringBuilder v = new StringBuilder("{\"videos\":[");
            for (int i = 1; i <= n; i++) {
                // Each i adds two objects, manual m_i in 564 and article a_i in 565; n = 2 gives
                // m1, a1, m2, a2, and a comma goes in front of each i after the first.
                v.append(i > 1 ? "," : "")
                        .append("{\"appId\":\"gomoku\",\"categoryId\":\"564\",\"videoType\":\"2\",\"title\":\"m").append(i).append("\"},")
                        .append("{\"appId\":\"gomoku\",\"categoryId\":\"565\",\"videoType\":\"4\",\"title\":\"a").append(i).append("\"}");
            }
            try {
                File f = File.createTempFile("standin", ".json");
                f.deleteOnExit();
                Files.write(f.toPath(), v.append("]}").toString().getBytes(StandardCharsets.UTF_8));
                // The extra server is started from the temp file's path.
                extra = StandInServer.start(f.getPath());
            } catch (Exception e) {
                // Any failure to write or start becomes an AssertionError, which fails the test.
                throw new AssertionError(e);
            }
            base = extra.baseUrl();
        }
        // Both branches end here; for n < 0 base is still the shared server's.
        System.setProperty("goban.api.base", base + StandInServer.API);
    }

    /** The text of view id in row pos, once the row is laid out. */
    static String text(RecyclerView list, int pos, int id) {
        // The row may be bound only after layout, so its holder is awaited before reading.
        StandIn.await(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /** Taps row pos (its item view is the row's container). */
    static void click(RecyclerView list, int pos) {
        StandIn.await(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }
}
