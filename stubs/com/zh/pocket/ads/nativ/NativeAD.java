package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.zh.pocket.ads.ADNetwork;

/**
 * Stand-in for the ad SDK's NativeAD (com.zh.pocket.ads.nativ.NativeAD). Loads go to the
 * stand-in ADNetwork, which has no ads; its answer reaches the app's listener through the
 * NativeADProxyListener of this ad's NativeADLoader, which also retries the load once.
 */
public class NativeAD {
    private final String posId;
    private final ViewGroup container;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeADLoader loader = new NativeADLoader();
    private final NativeADProxyListener proxyListener = new NativeADProxyListener(loader);
    private NativeADListener listener;
    private boolean retried;

    /**
     * @param container 广告加载成功后show()把广告放进的容器
     */
    public NativeAD(Activity activity, String posId, ViewGroup container) {
        this.posId = posId;
        this.container = container;
        loader.context = activity;
        loader.nativeAD = this;
    }

    public void setNativeADListener(NativeADListener listener) {
        this.listener = listener;
    }

    public NativeADListener getListener() {
        return listener;
    }

    public void loadAD() {
        loadAD(loader.context);
    }

    public void loadAD(Object context) {
        // Kept on the loader so that a retry loads with the same context
        loader.context = context;
        ADNetwork.request(handler, "native", posId, proxyListener::onFailed);
    }

    /**
     * Shows the loaded ad in the container; no ad ever loads here, so the app's listener hears
     * onFailed instead.
     */
    public void show() {
        ADNetwork.notLoaded(handler, "native", posId, error -> {
            if (listener != null) {
                listener.onFailed(error);
            }
        });
    }

    public static boolean isRetried(NativeAD nativeAD) {
        return nativeAD.retried;
    }

    public static void setRetried(NativeAD nativeAD, boolean retried) {
        nativeAD.retried = retried;
    }
}
