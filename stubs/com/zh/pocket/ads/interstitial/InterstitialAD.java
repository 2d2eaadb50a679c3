package com.zh.pocket.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zh.pocket.ads.ADNetwork;
import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad SDK's InterstitialAD (com.zh.pocket.ads.interstitial.InterstitialAD).
 * load asks the stand-in ADNetwork, which has no ads, so the listener hears onFailed.
 */
public class InterstitialAD {
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialADListener listener;

    public InterstitialAD(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setInterstitialADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void load() {
        ADNetwork.request(handler, "interstitial", posId, this::failed);
    }

    /**
     * Shows the loaded ad; no ad ever loads here, so the listener hears onFailed instead.
     */
    public void showAD() {
        ADNetwork.notLoaded(handler, "interstitial", posId, this::failed);
    }

    /**
     * 释放：丢弃未送达的回调和监听
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void failed(ADError error) {
        if (listener != null) {
            listener.onFailed(error);
        }
    }
}
