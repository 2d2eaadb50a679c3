package com.zh.pocket.ads.nativ;

import com.zh.pocket.error.ADError;

/**
 * Stand-in for the ad SDK's NativeADListener.
 */
public interface NativeADListener {

    void onFailed(ADError error);

    void onADExposure();

    void onADClicked();

    void onADClosed();

    void onADLoaded();
}
