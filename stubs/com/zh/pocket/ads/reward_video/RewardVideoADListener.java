package com.zh.pocket.ads.reward_video;

import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad SDK's RewardVideoADListener.
 */
public interface RewardVideoADListener {

    void onSuccess();

    void onFailed(ADError error);

    void onReward();

    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onADShow();

    void onSkippedVideo();

    void onADLoaded();

    void onVideoCached();

    void onVideoComplete();
}
