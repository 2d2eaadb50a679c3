package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zh.pocket.ads.ADNetwork;
import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad SDK's FullscreenVideoAD
 * (com.zh.pocket.ads.fullscreen_video.FullscreenVideoAD). loadAD asks the stand-in ADNetwork,
 * which has no ads, so the listener hears onFailed.
 */
public class FullscreenVideoAD {
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullscreenVideoADListener listener;

    public FullscreenVideoAD(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setFullscreenVideoADListener(FullscreenVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        ADNetwork.request(handler, "fullscreen video", posId, this::failed);
    }

    /**
     * Shows the loaded video; no ad ever loads here, so the listener hears onFailed instead.
     */
    public void showAD(Activity activity) {
        ADNetwork.notLoaded(handler, "fullscreen video", posId, this::failed);
    }

    private void failed(ADError error) {
        if (listener != null) {
            listener.onFailed(error);
        }
    }
}
