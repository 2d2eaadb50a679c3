/*
 * Relays each splash callback, including countdown ticks, to the listener set on the loader's
 * splash ad when one exists. Unlike the banner and native proxies, a failure leads to a second
 * show call with the loader's context and container rather than a reload. The ad's retried flag
 * limits this to one extra attempt.
 */
package com.zh.pocket.ads.splash;

import com.zh.pocket.error.ADError;

public class SplashADProxyListener implements SplashADListener {

    public final SplashADLoader parent;

    public SplashADProxyListener(SplashADLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // The ad is looked up on every call, so the tick values reach whichever listener is set at
        // that moment.
        SplashADListener listener = parent.splashAD.getListener();
        if (listener != null) {
            listener.onADTick(millisUntilFinished);
        }
    }

    @Override
    public void onADExposure() {
        SplashADListener listener = parent.splashAD.getListener();
        if (listener != null) {
            listener.onADExposure();
        }
    }

    @Override
    public void onADClicked() {
        SplashADListener listener = parent.splashAD.getListener();
        if (listener != null) {
            listener.onADClicked();
        }
    }

    @Override
    public void onADDismissed() {
        SplashADListener listener = parent.splashAD.getListener();
        if (listener != null) {
            listener.onADDismissed();
        }
    }

    @Override
    public void onFailed(ADError error) {
        SplashADListener listener = parent.splashAD.getListener();
        if (listener != null) {
            listener.onFailed(error);
        }
        // Retry showing once after the first failure
        if (!SplashAD.isRetried(parent.splashAD)) {
            // The flag is set first, so if the retried show fails too, this branch is skipped and
            // the listener just gets a second onFailed.
            SplashAD.setRetried(parent.splashAD, true);
            parent.splashAD.show(parent.context, parent.container);
        }
    }
}
