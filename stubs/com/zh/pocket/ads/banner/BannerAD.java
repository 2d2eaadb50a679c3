package com.zh.pocket.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zh.pocket.ads.ADNetwork;

/**
 * Stand-in for the ad SDK's BannerAD (com.zh.pocket.ads.banner.BannerAD). Loads go to the
 * stand-in ADNetwork, which has no ads; its answer reaches the app's listener through the
 * BannerADProxyListener of this banner's BannerADLoader, which also retries the load once.
 */
public class BannerAD {
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BannerADLoader loader = new BannerADLoader();
    private final BannerADProxyListener proxyListener = new BannerADProxyListener(loader);
    private BannerADListener listener;
    private boolean retried;

    public BannerAD(Activity activity, String posId) {
        this.posId = posId;
        loader.context = activity;
        loader.banner = this;
    }

    public void setBannerADListener(BannerADListener listener) {
        this.listener = listener;
    }

    public BannerADListener getListener() {
        return listener;
    }

    /**
     * 加载横幅广告，成功时放进container
     */
    public void loadAD(ViewGroup container) {
        loadAD(loader.context, container);
    }

    public void loadAD(Object context, Object container) {
        // Kept on the loader so that a retry loads with the same arguments
        loader.context = context;
        loader.container = container;
        ADNetwork.request(handler, "banner", posId, proxyListener::onFailed);
    }

    public static boolean isRetried(BannerAD banner) {
        return banner.retried;
    }

    public static void setRetried(BannerAD banner, boolean retried) {
        banner.retried = retried;
    }
}
