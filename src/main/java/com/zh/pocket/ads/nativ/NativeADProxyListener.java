/*
 * Relays each native ad callback to the listener set on the loader's ad, and does nothing extra
 * when none is set. Failure and load are linked through the ad's retried flag. The first onFailed
 * sets the flag and reloads with the loader's context, and a load that then succeeds is shown
 * straight away by onADLoaded. A load that succeeds on the first try is only reported, not shown.
 */
package com.zh.pocket.ads.nativ;

import com.zh.pocket.error.ADError;

public class NativeADProxyListener implements NativeADListener {

    public final NativeADLoader parent;

    public NativeADProxyListener(NativeADLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onADLoaded() {
        NativeADListener listener = parent.nativeAD.getListener();
        if (listener != null) {
            listener.onADLoaded();
        }
        // A retried load shows the ad as soon as it has loaded
        if (NativeAD.isRetried(parent.nativeAD)) {
            // Runs after the listener is told, so the listener sees onADLoaded before show is
            // called. This class only ever sets the flag to true, so later loads on the same ad
            // are shown too.
            parent.nativeAD.show();
        }
    }

    @Override
    public void onADExposure() {
        NativeADListener listener = parent.nativeAD.getListener();
        if (listener != null) {
            listener.onADExposure();
        }
    }

    @Override
    public void onADClicked() {
        NativeADListener listener = parent.nativeAD.getListener();
        if (listener != null) {
            listener.onADClicked();
        }
    }

    @Override
    public void onADClosed() {
        NativeADListener listener = parent.nativeAD.getListener();
        if (listener != null) {
            listener.onADClosed();
        }
    }

    @Override
    public void onFailed(ADError error) {
        NativeADListener listener = parent.nativeAD.getListener();
        if (listener != null) {
            listener.onFailed(error);
        }
        // Retry the load once after the first failure
        if (!NativeAD.isRetried(parent.nativeAD)) {
            // The flag is set before loadAD, so a failure of the retry skips this branch, and
            // onADLoaded treats the retried load as one to show.
            NativeAD.setRetried(parent.nativeAD, true);
            parent.nativeAD.loadAD(parent.context);
        }
    }
}
