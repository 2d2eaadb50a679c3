package com.zh.pocket.ads.banner;

import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad SDK's BannerADListener.
 */
public interface BannerADListener {

    void onSuccess();

    void onFailed(ADError error);

    void onADExposure();

    void onADClosed();

    void onADClicked();
}
