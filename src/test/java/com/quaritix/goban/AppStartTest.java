package com.quaritix.goban;

import com.blankj.utilcode.util.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        // This runs before Robolectric creates the App, so the start already sends its requests to
        // the StandInServer.
        StandIn.server();
    }

    /** The start stores the stand-in's "app.ad.switch" value ("1" in data.json) and opens the database. */
    @Test
    public void startStoresAdKey() {
        SPUtils sp = SPUtils.getInstance();
        // the answer waits on the main looper, which has not run yet
        sp.remove("ad_key");
        StandIn.await(() -> sp.contains("ad_key"));
        assertEquals("1", sp.getString("ad_key"));
        assertNotNull(App.getDaoSession());
        // A config answer with a code other than 2000 leaves the stored value as it was.
        sp.put("ad_key", "kept");
        ((App) RuntimeEnvironment.getApplication()).initConfig("no.such.key", "1.0.5", "");
        StandIn.await(() -> ShadowLog.getLogsForTag("APP_AD_CODE").size() == 2);
        assertEquals("kept", sp.getString("ad_key"));
        // so does an answer that is no JSON
        System.setProperty("goban.api.base", StandIn.answer("<html>busy</html>") + StandInServer.API);
        try {
            ((App) RuntimeEnvironment.getApplication()).initConfig("app.ad.switch", "1.0.5", "");
            StandIn.settle();
        } finally {
            StandIn.restore();
        }
        assertEquals("kept", sp.getString("ad_key"));
    }
}
