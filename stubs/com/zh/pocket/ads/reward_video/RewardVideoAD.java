package com.zh.pocket.ads.reward_video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zh.pocket.ads.ADNetwork;
import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad SDK's RewardVideoAD (com.zh.pocket.ads.reward_video.RewardVideoAD).
 * loadAD asks the stand-in ADNetwork, which has no ads, so the listener hears onFailed.
 */
public class RewardVideoAD {
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, String posId) {
        this.posId = posId;
    }

    public void setRewardVideoADListener(RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        ADNetwork.request(handler, "reward video", posId, this::failed);
    }

    /**
     * Shows the loaded video; no ad ever loads here, so the listener hears onFailed instead.
     */
    public void showAD() {
        ADNetwork.notLoaded(handler, "reward video", posId, this::failed);
    }

    private void failed(ADError error) {
        if (listener != null) {
            listener.onFailed(error);
        }
    }
}
