/*
 * Calls each of the six LoadAdUtils entry points once against the StandIn server and advances the
 * main looper. It then checks how often each listener heard success or error, and counts log lines
 * per ad format under the ADNetwork tag.
 */
package com.quaritix.goban.ad;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.quaritix.goban.StandIn;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadAdUtilsTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The six calls reach the app's listeners with the failure; splash, banner and native retry once. */
    @Test
    public void everyLoadFailsAndIsRetriedOnce() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Two-slot counters for the only two listeners passed in; interstitial, banner, native and
        // fullscreen take no listener.
        int[] splash = new int[2], reward = new int[2];
        LoadAdUtils.fetchSplashAD(a, new FrameLayout(a), counter(splash));
        LoadAdUtils.showInterstitialAD(a);
        LoadAdUtils.loadBannerAD(a, new FrameLayout(a));
        LoadAdUtils.showNativeAD(a, new FrameLayout(a));
        LoadAdUtils.showFullscreenVideoAD(a);
        LoadAdUtils.showRewardVideoAD(a, counter(reward));
        // Listener calls and retries arrive as posted work, which runs only when the looper is
        // advanced; up to one second of queued work runs here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, splash[0]);
        // Splash fails on both of its attempts, so error is heard twice, while reward fails once
        // because it is not retried.
        assertEquals(2, splash[1]);
        assertEquals(0, reward[0]);
        assertEquals(1, reward[1]);
        // the native listener logs each failure it hears
        assertEquals(2, ShadowLog.getLogsForTag("LoadAdUtils").size());
        String[] formats = {"splash", "interstitial", "banner", "native", "fullscreen video", "reward video"};
        // Expected request counts line up with formats by index: 2 for the retried splash, banner
        // and native, and 1 for the other three.
        int[] loads = {2, 1, 2, 2, 1, 1};
        for (int i = 0; i < formats.length; i++) {
            // A log line counts when it starts with, for example, "request banner ad"; all six
            // prefixes differ, so no line is counted for two formats.
            String request = "request " + formats[i] + " ad";
            assertEquals(formats[i], loads[i], ShadowLog.getLogsForTag("ADNetwork").stream()
                    .filter(l -> l.msg.startsWith(request)).count());
        }
    }

    /** Counts success() in [0] and error() in [1]. */
    private static LoadAdUtils.LoadAdListener counter(int[] calls) {
        return new LoadAdUtils.LoadAdListener() {
            @Override
            public void success() {
                calls[0]++;
            }

            @Override
            public void error() {
                calls[1]++;
            }
        };
    }
}
