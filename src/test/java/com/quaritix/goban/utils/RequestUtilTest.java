/*
 * Checks that RequestUtil and CollectUtil calls reach the StandIn server with device fields, and
 * that setConfig writes into SPUtils. Every check polls: posted scans a server list until a record
 * with a given field value turns up. logged searches Robolectric's captured log under the
 * RequestUtil tag, where the answers of the two reading calls show. The second test also points
 * the goban.api.base property at a server answering HTML, then restores it.
 */
package com.quaritix.goban.utils;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.quaritix.goban.R;
import com.quaritix.goban.StandIn;
import com.quaritix.goban.dto.ReqFeedBack;
import com.quaritix.goban.system.DeviceUuidFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.function.Supplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The record posted to the list with field = value, once it is there. */
    private static JsonObject posted(Supplier<List<JsonObject>> list, String field, String value) {
        // A one-slot array lets the lambda store its hit; when several records match, the last one
        // in the list wins.
        JsonObject[] hit = new JsonObject[1];
        StandIn.await(() -> {
            for (JsonObject o : list.get()) {
                if (o.has(field) && value.equals(o.get(field).getAsString())) hit[0] = o;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    private static boolean logged(String part) {
        return ShadowLog.getLogsForTag("RequestUtil").stream().anyMatch(l -> l.msg.contains(part));
    }

    @Test
    public void reportsReachTheServer() {
        Context context = RuntimeEnvironment.getApplication();
        // The device id expected as devNumber in the collect and device records below.
        String uuid = DeviceUuidFactory.getInstance(context).getDeviceUuid().toString();

        RequestUtil.collect(context, "request-util");
        CollectUtil.collect(context, "collect-util");
        for (String place : new String[]{"request-util", "collect-util"}) {
            JsonObject c = posted(StandIn.server()::collects, "place", place);
            assertEquals("gobang", c.get("appId").getAsString());
            assertEquals(uuid, c.get("devNumber").getAsString());
            assertEquals(Build.MANUFACTURER, c.get("devName").getAsString());
        }

        RequestUtil.addDevice(context);
        JsonObject d = posted(StandIn.server()::devices, "devNumber", uuid);
        assertEquals("official", d.get("channel").getAsString());
        assertEquals(context.getString(R.string.app_name), d.get("appName").getAsString());
        assertEquals(Build.MANUFACTURER, d.get("deviceName").getAsString());

        ReqFeedBack back = new ReqFeedBack();
        back.setOpinion("请求工具的反馈");
        RequestUtil.saveSuggestion(back);
        posted(StandIn.server()::feedbacks, "opinion", "请求工具的反馈");

        // the answers of the two reading calls end in the log
        RequestUtil.getSwitch("app.ad.switch", "official");
        RequestUtil.getResource("gobang", "1", "50");
        // Both parts must appear, one from each reading call's answer.
        StandIn.await(() -> logged("onResponse: 1") && logged("五子棋必胜套路"));
    }

    @Test
    public void setConfigStoresValueAndOnlyTheUpdateVersion() {
        SPUtils sp = SPUtils.getInstance();
        RequestUtil.setConfig("app.ad.switch", "switch", "", "official");
        StandIn.await(() -> sp.contains("switch"));
        assertEquals("1", sp.getString("switch"));
        // A switch key stores no curr_version; only the apk_url call below sets it, to 1.0.6.
        assertFalse(sp.contains("curr_version"));

        RequestUtil.setConfig("app.mapk.url", "apk_url", "", "official");
        StandIn.await(() -> sp.contains("apk_url"));
        assertEquals(StandIn.server().baseUrl() + "/files/gobang-1.0.6.apk", sp.getString("apk_url"));
        assertEquals("1.0.6", sp.getString("curr_version"));

        // an answer that is no JSON changes nothing
        System.setProperty("goban.api.base", StandIn.answer("<html>busy</html>") + StandInServer.API);
        try {
            RequestUtil.setConfig("app.ad.switch", "apk_url", "", "official");
            RequestUtil.getSwitch("app.ad.switch", "official");
            StandIn.settle();
        } finally {
            StandIn.restore();
        }
        assertEquals(StandIn.server().baseUrl() + "/files/gobang-1.0.6.apk", sp.getString("apk_url"));
    }
}
