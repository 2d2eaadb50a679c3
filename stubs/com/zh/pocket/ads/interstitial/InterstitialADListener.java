package com.zh.pocket.ads.interstitial;

import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad SDK's InterstitialADListener.
 */
public interface InterstitialADListener {

    void onSuccess();

    void onFailed(ADError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADLoaded();
}
