package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad SDK's FullscreenVideoADListener.
 */
public interface FullscreenVideoADListener {

    void onPreload();

    void onSuccess();

    void onFailed(ADError error);

    void onVideoCached();

    void onSkippedVideo();

    void onVideoComplete();

    void onADShow();

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADLoaded();
}
