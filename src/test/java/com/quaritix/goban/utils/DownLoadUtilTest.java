package com.quaritix.goban.utils;

import android.app.Activity;

import com.quaritix.goban.StandIn;
import com.quaritix.goban.view.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DownLoadUtilTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /**
     * Slot 0 holds the error message and slot 1 the success path; download waits until either is
     * set, so a slot left over from an earlier step must be cleared first or the wait ends at
     * once.
     */
    private final String[] result = new String[2];

    private String download(Activity activity, String path) {
        String target = DownLoadUtil.toDownload(activity, StandIn.server().baseUrl() + path, new DownLoadUtil.DownLoadListener() {
            @Override
            public void error(String msg) {
                result[0] = msg;
            }

            @Override
            public void success(String path) {
                result[1] = path;
            }
        });
        StandIn.await(() -> result[0] != null || result[1] != null);
        return target;
    }

    @Test
    public void downloadsIntoRootDirAndReportsFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String path = download(activity, "/files/gobang-1.0.6.apk");
        assertEquals(path, result[1]);
        File file = new File(path);
        assertEquals(new File(Utils.getRootDirPath(activity)), file.getParentFile());
        assertEquals(".apk", path.substring(path.lastIndexOf('.')));
        assertEquals("stand-in update package 1.0.6", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // Cleared so the missing-file case can only pass on a fresh answer, not on the path from
        // the first download.
        result[1] = null;
        download(activity, "/files/missing.apk");
        assertEquals("应用更新失败，请到应用市场进行更新，享受更多功能！", result[0]);
        assertNull(result[1]);

        // a file name without a dot keeps ".apk", though the host has dots
        result[0] = null;
        String target = download(activity, "/files/latest");
        assertEquals(new File(Utils.getRootDirPath(activity)), new File(target).getParentFile());
        assertTrue(target, target.endsWith(".apk"));
    }
}
