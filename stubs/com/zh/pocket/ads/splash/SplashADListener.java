package com.zh.pocket.ads.splash;

import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad SDK's SplashADListener.
 */
public interface SplashADListener {

    void onADDismissed();

    void onFailed(ADError error);

    void onADExposure();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
