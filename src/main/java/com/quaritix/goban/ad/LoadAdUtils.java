/*
 * Static helpers that each build one ad object for a fixed slot id, attach a listener and start
 * it. Splash and banner ads are placed straight into the given FrameLayout. Interstitial, native,
 * fullscreen video and reward video ads are loaded first and shown from their onADLoaded callback.
 * Only the splash and reward video helpers report back through LoadAdListener. Every helper except
 * showFullscreenVideoAD catches exceptions thrown while building or starting the ad and only logs
 * them. Each ad object lives only in a local variable captured by its listener.
 */
package com.quaritix.goban.ad;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.banner.BannerADListener;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD;
import com.zh.pocket.ads.fullscreen_video.FullscreenVideoADListener;
import com.zh.pocket.ads.interstitial.InterstitialAD;
import com.zh.pocket.ads.interstitial.InterstitialADListener;
import com.zh.pocket.ads.nativ.NativeAD;
import com.zh.pocket.ads.nativ.NativeADListener;
import com.zh.pocket.ads.reward_video.RewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.ads.splash.SplashAD;
import com.zh.pocket.ads.splash.SplashADListener;
import com.zh.pocket.error.ADError;

public class LoadAdUtils {
    private static final String TAG = "LoadAdUtils";

    /**
     * 显示开屏广告
     */
    public static void fetchSplashAD(Activity activity, FrameLayout frameLayout, LoadAdListener listener) {
        try {
            // If construction or show throws, the exception is only logged and neither listener
            // method is called. Exposure, click and tick events are ignored.
            SplashAD splashAD = new SplashAD(activity, "52611");
            splashAD.setSplashADListener(new SplashADListener() {
                @Override
                public void onADDismissed() {
                    // Success is reported only when the splash is dismissed, so the caller
                    // continues after the splash has closed.
                    listener.success();
                }

                @Override
                public void onFailed(ADError adError) {
                    listener.error();
                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {

                }

                @Override
                public void onADTick(long l) {

                }
            });
            // The splash is shown directly into the container without a separate load step.
            splashAD.show(frameLayout);
        } catch (Exception e) {
            Log.e(TAG, "fetchSplashAD: " + e);
        }
    }

    /**
     * 显示插屏广告
     */
    public static void showInterstitialAD(Activity activity) {
        try {
            // The local variable is captured by the listener, so the ad can show itself once
            // loading finishes.
            InterstitialAD mInterstitialAD = new InterstitialAD(activity, "52613");
            mInterstitialAD.setInterstitialADListener(new InterstitialADListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed(ADError adError) {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {

                }

                @Override
                public void onADClosed() {

                }

                @Override
                public void onADLoaded() {
                    mInterstitialAD.showAD();
                }
            });
            // Loading is asynchronous, and showAD runs only from onADLoaded. If loading fails,
            // onFailed does nothing, so no ad appears and the caller is not told.
            mInterstitialAD.load();
        } catch (Exception e) {
            Log.e(TAG, "showInterstitialAD: " + e);
        }
    }

    /**
     * 加载横幅广告
     */
    public static void loadBannerAD(Activity activity, FrameLayout frameLayout) {
        try {
            // Every banner callback is empty, so success and failure both go unreported.
            BannerAD bannerAD = new BannerAD(activity, "52643");
            bannerAD.setBannerADListener(new BannerADListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailed(ADError adError) {

                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClosed() {

                }

                @Override
                public void onADClicked() {

                }
            });
            // The banner loads into the given FrameLayout; no separate show call is made.
            bannerAD.loadAD(frameLayout);
        } catch (Exception e) {
            Log.e(TAG, "loadBannerAD: " + e);
        }
    }

    /**
     * 显示原生广告（加载完成后调用show()）
     */
    public static void showNativeAD(Activity activity, FrameLayout frameLayout) {
        try {
            // The container is passed to the constructor here rather than to show. show is only
            // called after onADLoaded, and a load failure is only logged.
            NativeAD mNativeAD = new NativeAD(activity, "16", frameLayout);
            mNativeAD.setNativeADListener(new NativeADListener() {

                @Override
                public void onFailed(ADError adError) {
                    Log.e(TAG, adError.toString());
                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADClicked() {

                }

                @Override
                public void onADClosed() {

                }

                @Override
                public void onADLoaded() {
                    mNativeAD.show();
                }
            });
            mNativeAD.loadAD();
        } catch (Exception e) {
            Log.e(TAG, "showNativeAD: " + e);
        }
    }

    /**
     * 全屏视频广告
     */
    public static void showFullscreenVideoAD(Activity activity) {
        // This helper has no try block, so exceptions from construction or loading propagate to
        // the caller. It is declared final so the listener can capture it and call showAD with the
        // activity once loading finishes.
        final FullscreenVideoAD fullscreenVideoAD = new FullscreenVideoAD(activity, "52647");
        fullscreenVideoAD.setFullscreenVideoADListener(new FullscreenVideoADListener() {
            @Override
            public void onPreload() {

            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailed(ADError adError) {

            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADClosed() {

            }

            @Override
            public void onADLoaded() {
                fullscreenVideoAD.showAD(activity);
            }
        });
        fullscreenVideoAD.loadAD();
    }

    /**
     * 显示激励广告
     */
    public static void showRewardVideoAD(Activity activity, LoadAdListener listener) {
        try {
            // success is called from five callbacks: reward, click, close, skip and video
            // complete. It can therefore fire several times for one ad, and it doesn't prove the
            // reward was earned; for example, skipping and then closing calls it twice. error is
            // called only from onFailed.
            RewardVideoAD mRewardVideoAD = new RewardVideoAD(activity, "53875");
            mRewardVideoAD.setRewardVideoADListener(new RewardVideoADListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(ADError adError) {
                    listener.error();
                }

                @Override
                public void onReward() {
                    listener.success();
                }

                @Override
                public void onADClicked() {
                    listener.success();
                }

                @Override
                public void onADClosed() {
                    listener.success();
                }

                @Override
                public void onADExposure() {

                }

                @Override
                public void onADShow() {

                }

                @Override
                public void onSkippedVideo() {
                    listener.success();
                }

                @Override
                public void onADLoaded() {
                    mRewardVideoAD.showAD();
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onVideoComplete() {
                    listener.success();
                }
            });
            // If loading throws, the exception is only logged and the listener receives neither
            // success nor error.
            mRewardVideoAD.loadAD();
        } catch (Exception e) {
            Log.e(TAG, "showRewardVideoAD: " + e);
        }
    }

    /**
     * Only the splash and reward video helpers call this interface. Implementations should cope
     * with success arriving more than once, and with neither method being called when an exception
     * is caught.
     */
    public interface LoadAdListener {
        void success();

        void error();
    }
}
