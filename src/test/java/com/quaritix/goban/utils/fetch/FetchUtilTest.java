/*
 * Each test drives one fetch path and checks its output. The Excel files written by getVideoById,
 * getData and WriteExcel.main are read back with jxl and compared cell by cell through cells. The
 * resources posted by getVideo and DBInsert.getVideo are read from the server by appId through
 * posted. The static has_more and ctime fields of FetchUtil and DBInsert carry paging state
 * between calls, so tests set them before each run. start points the goban.api.base property and
 * HostRouting at one server for the whole class, and stop puts the property back.
 */
package com.quaritix.goban.utils.fetch;

import com.google.gson.JsonObject;
import com.quaritix.goban.utils.fetch.excel.WriteExcel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BiPredicate;

import cn.hutool.core.io.FileUtil;
import jxl.Sheet;
import jxl.Workbook;
import standin.HostRouting;
import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The fetch tools (FetchUtil, DBInsert, WriteExcel) on a plain JVM against the stand-in: hutool's requests
 * are routed to it, OkHttp answers arrive on OkHttp's thread, so the posted resources are polled.
 */
public class FetchUtilTest {
    private static StandInServer server;
    private static String apiBase;

    @BeforeClass
    public static void start() {
        server = StandInServer.start();
        // The earlier value is kept so stop can put it back; null means it was unset and is
        // cleared again.
        apiBase = System.getProperty("goban.api.base");
        System.setProperty("goban.api.base", server.baseUrl() + StandInServer.API);
        HostRouting.install(server.baseUrl());
    }

    @AfterClass
    public static void stop() {
        // Robolectric tests of the same JVM keep their own stand-in: give them their setting back
        if (apiBase == null) System.clearProperty("goban.api.base");
        else System.setProperty("goban.api.base", apiBase);
        server.stop();
        FileUtil.del(new File("D:"));
    }

    @Test
    public void getVideoByIdWritesTheVideoPageToExcel() throws Exception {
        File file = new File("target/fetch-test/byId.xls");
        FetchUtil.getVideoById(file.getPath());
        Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
        // A header row plus one video row.
        assertEquals(2, sheet.getRows());
        assertEquals("标题", sheet.getCell(1, 0).getContents());
        assertArrayEquals(new String[]{"五子棋实战第一局", server.baseUrl() + "/img/hk-1.png", "836",
                        server.baseUrl() + "/media/hk-9605275741816638838.mp4", "0", "excel_sr", "06:20"},
                cells(sheet, 1, 1, 3, 4, 5, 7, 10, 11));
    }

    @Test
    public void getVideoPostsEveryVideoOfTheAuthor() {
        // has_more and ctime are static and shared by every test, so they are set here first; the
        // run leaves has_more at "0", checked below.
        FetchUtil.has_more = "1";
        FetchUtil.ctime = "";
        FetchUtil.getVideo("unused");
        JsonObject first = posted("army", 3).get("五子棋实战第一局");
        assertEquals("chess_video", first.get("typeId").getAsString());
        assertEquals("15320", first.get("shareNum").getAsString());
        assertEquals(server.baseUrl() + "/media/hk-9605275741816638838.mp4", first.get("resource").getAsString());
        assertEquals("0", FetchUtil.has_more);
        // a list answer with an errno other than "0" yields nothing
        FetchUtil.has_more = "1";
        assertTrue(FetchUtil.HaoKanSql("", 5).isEmpty());
    }

    @Test
    public void dbInsertGetVideoPostsEveryVideoOfItsAuthor() {
        DBInsert.has_more = "1";
        DBInsert.ctime = "";
        DBInsert.getVideo();
        JsonObject second = posted("chess", 2).get("象棋开局陷阱");
        assertEquals("1447004520632930305", second.get("typeId").getAsString());
        assertEquals(server.baseUrl() + "/media/hk-6239847561029384756.mp4", second.get("resource").getAsString());
        assertEquals("1629770000", DBInsert.ctime);
        // what it inserts it also returns
        DBInsert.has_more = "1";
        DBInsert.ctime = "";
        assertEquals(2, DBInsert.HaoKanSql("1591200538120350", 30).size());
    }

    @Test
    public void getDataWritesTheSearchPageToExcel() throws Exception {
        FetchUtil.getData();
        Sheet sheet = Workbook.getWorkbook(new File("D:/test/第二页.xls")).getSheet(0);
        // A header row plus two result rows; row 1 is checked across columns, row 2 only by its
        // title.
        assertEquals(3, sheet.getRows());
        assertArrayEquals(new String[]{"跨境电商选品指南", "2021-08-15 14:20:00", server.baseUrl() + "/media/cif-3.mp4", "1000",
                "03:12", "沃尔玛视频中的热销品类"}, cells(sheet, 1, 1, 2, 5, 8, 11, 12));
        assertEquals("沃尔玛视频：仓储物流一日", sheet.getCell(1, 2).getContents());
    }

    @Test
    public void writeExcelMainWritesHeaderAndOneRow() throws Exception {
        WriteExcel.main(new String[0]);
        Sheet sheet = Workbook.getWorkbook(new File("D:/test/writeExcel.xls")).getSheet(0);
        assertEquals(2, sheet.getRows());
        // main writes 18 columns, though row 1 holds only a few non-empty cells.
        assertEquals(18, sheet.getColumns());
        assertArrayEquals(new String[]{"", "标题", "", "chess"}, cells(sheet, 1, 0, 1, 6, 10));
    }

    @Test
    public void playUrlCutAndKeyWords() throws Exception {
        File data = new File("target/fetch-test/playlist.json");
        FileUtil.writeString("{\"haokan\":[{\"vid\":\"p\",\"title\":\"t\",\"cover_src\":\"c\",\"duration\":\"1\","
                + "\"playurl\":\"http://cdn.test/p.mp4?playlist=1\"}]}", data, StandardCharsets.UTF_8);
        // A separate server serving only this file, reached by its own base URL rather than
        // through HostRouting.
        StandInServer other = StandInServer.start(data.getPath());
        try {
            // the page's play URL reads http://cdn.test/p.mp4?playlist=1?auth_key=...
            assertEquals("http://cdn.test/p.mp4", FetchUtil.getDetail(other.baseUrl() + "/v?vid=p"));
            assertEquals("http://cdn.test/p.mp4", DBInsert.getDetail(other.baseUrl() + "/v?vid=p"));
        } finally {
            other.stop();
        }
        // a missing video page gives no address
        assertEquals("", FetchUtil.getDetail("https://haokan.baidu.com/v?vid=0"));

        // no key words keep every title, else a title is kept when it holds any of them
        for (BiPredicate<String, Set<String>> check : Arrays.<BiPredicate<String, Set<String>>>asList(
                FetchUtil::checkKeyWords, DBInsert::checkKeyWords)) {
            assertTrue(check.test("五子棋实战", null));
            assertTrue(check.test("五子棋实战", new HashSet<>()));
            assertTrue(check.test("五子棋实战", new HashSet<>(Arrays.asList("围棋", "五子棋"))));
            assertFalse(check.test("五子棋实战", new HashSet<>(Arrays.asList("围棋"))));
        }
    }

    // the posted resources of appId by title, once count of them have arrived (OkHttp answers on its own thread)
    private static Map<String, JsonObject> posted(String appId, int count) {
        // Polls every 20 ms for up to 10 seconds. Once at least count titles match, it asserts
        // exactly count, so an extra post fails instead of passing. A repeated title counts once,
        // and a timeout fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            Map<String, JsonObject> hits = new HashMap<>();
            for (JsonObject r : server.resources()) {
                if (appId.equals(r.get("appId").getAsString())) hits.put(r.get("title").getAsString(), r);
            }
            if (hits.size() >= count) {
                assertEquals(count, hits.size());
                return hits;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Contents of the given columns of one row, in the order given; jxl's getCell takes the column
     * first, then the row.
     */
    private static String[] cells(Sheet sheet, int row, int... columns) {
        String[] out = new String[columns.length];
        for (int i = 0; i < columns.length; i++) out[i] = sheet.getCell(columns[i], row).getContents();
        return out;
    }
}
