package com.zh.pocket.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zh.pocket.ads.ADNetwork;

/**
 * Stand-in for the ad SDK's SplashAD (com.zh.pocket.ads.splash.SplashAD). show loads and shows in
 * one step; the load goes to the stand-in ADNetwork, which has no ads, and its answer reaches the
 * app's listener through the SplashADProxyListener of this ad's SplashADLoader, which also tries
 * showing once more.
 */
public class SplashAD {
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashADLoader loader = new SplashADLoader();
    private final SplashADProxyListener proxyListener = new SplashADProxyListener(loader);
    private SplashADListener listener;
    private boolean retried;

    public SplashAD(Activity activity, String posId) {
        this.posId = posId;
        loader.context = activity;
        loader.splashAD = this;
    }

    public void setSplashADListener(SplashADListener listener) {
        this.listener = listener;
    }

    public SplashADListener getListener() {
        return listener;
    }

    /**
     * 加载并在container中显示开屏广告
     */
    public void show(ViewGroup container) {
        show(loader.context, container);
    }

    public void show(Object context, Object container) {
        // Kept on the loader so that a retry shows with the same arguments
        loader.context = context;
        loader.container = container;
        ADNetwork.request(handler, "splash", posId, proxyListener::onFailed);
    }

    public static boolean isRetried(SplashAD splashAD) {
        return splashAD.retried;
    }

    public static void setRetried(SplashAD splashAD, boolean retried) {
        splashAD.retried = retried;
    }
}
