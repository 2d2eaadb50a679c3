/*
 * Checks HaoKanUtil's two entry points against the StandIn server: getData reads an author list
 * and posts one resource per video, and getItemData fetches one video page and posts it only when
 * its play state is found. Posted resources are read back from the server's record, grouped by
 * typeId and keyed by title. Each test uses its own typeId, so posts from other tests don't count.
 * Where a test reroutes hosts through HostRouting, its finally block routes them back so later
 * tests reach the shared server.
 */
package com.quaritix.goban.utils;

import com.google.gson.JsonObject;
import com.quaritix.goban.StandIn;
import com.quaritix.goban.dto.Resource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import standin.HostRouting;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HaoKanUtilTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    @Test
    public void getDataPostsEachVideoWithItsPlayUrlWithoutQuery() {
        HaoKanUtil.getData("https://haokan.baidu.com/web/author/listall?app_id=1591200538120350&ctime=&rn=20&_api=1", "hk_list");
        StandIn.await(() -> posted("hk_list").size() == 2);
        JsonObject r = posted("hk_list").get("象棋残局精讲");
        String base = StandIn.server().baseUrl();
        // The resource is the bare play URL under the server's base, with no query string left on
        // it.
        assertEquals(base + "/media/hk-5120938475610293847.mp4", r.get("resource").getAsString());
        assertEquals(base + "/img/hk-4.png", r.get("avatar").getAsString());
        assertEquals("08:11", r.get("duration").getAsString());
        assertEquals("4410次播放", r.get("clickNum").getAsString());
        assertEquals("gobang", r.get("appId").getAsString());
        assertEquals("2", r.get("type").getAsString());
    }

    @Test
    public void playlistQueryIsCutToo() throws Exception {
        File data = new File("target/haokan-test/playlist.json");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), ("{\"haokan\":[{\"vid\":\"p\",\"title\":\"t\",\"duration\":\"1\","
                + "\"cover_src\":\"c\",\"playurl\":\"http://cdn.test/p.mp4?playlist=1\"}]}").getBytes(StandardCharsets.UTF_8));
        // A second server that serves only the JSON file above, so the play URL can carry its own
        // query; HostRouting sends the video page request there until the finally block restores
        // the shared server.
        StandInServer other = StandInServer.start(data.getPath());
        HostRouting.install(other.baseUrl());
        try {
            Resource resource = new Resource();
            resource.setTypeId("hk_playlist");
            resource.setTitle("p");
            // the page's play URL reads http://cdn.test/p.mp4?playlist=1?auth_key=...
            HaoKanUtil.getItemData("p", resource);
            StandIn.await(() -> posted("hk_playlist").size() == 1);
        } finally {
            HostRouting.install(StandIn.server().baseUrl());
            other.stop();
        }
        assertEquals("http://cdn.test/p.mp4", posted("hk_playlist").get("p").get("resource").getAsString());
    }

    @Test
    public void videoPageWithoutItsStateIsSkipped() {
        HostRouting.install(StandIn.answer("<html><body>moved</body></html>"));
        try {
            Resource resource = new Resource();
            resource.setTypeId("hk_nostate");
            HaoKanUtil.getItemData("n", resource);
            // There is no post to wait for here, so the test settles pending work and then checks
            // that nothing arrived.
            StandIn.settle();
        } finally {
            StandIn.restore();
        }
        assertTrue(posted("hk_nostate").isEmpty());
    }

    /**
     * A later post with the same title replaces the earlier one in the map.
     */
    private static Map<String, JsonObject> posted(String typeId) {
        Map<String, JsonObject> out = new HashMap<>();
        for (JsonObject r : StandIn.server().resources()) {
            if (r.has("typeId") && typeId.equals(r.get("typeId").getAsString())) out.put(r.get("title").getAsString(), r);
        }
        return out;
    }
}
