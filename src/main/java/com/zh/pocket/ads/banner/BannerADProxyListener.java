/*
 * Forwards each banner callback to the listener currently set on the loader's banner, and skips it
 * when none is set. The banner is read from the loader on every call, so a banner placed in the
 * loader later still receives events. On failure it passes the error on first, then reloads with
 * the loader's context and container; the banner's retried flag limits this to one extra load.
 */
package com.zh.pocket.ads.banner;

import com.zh.pocket.error.ADError;

public class BannerADProxyListener implements BannerADListener {

    public final BannerADLoader parent;

    public BannerADProxyListener(BannerADLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onADExposure() {
        BannerADListener listener = parent.banner.getListener();
        if (listener != null) {
            listener.onADExposure();
        }
    }

    @Override
    public void onADClicked() {
        BannerADListener listener = parent.banner.getListener();
        if (listener != null) {
            listener.onADClicked();
        }
    }

    @Override
    public void onADClosed() {
        BannerADListener listener = parent.banner.getListener();
        if (listener != null) {
            listener.onADClosed();
        }
    }

    @Override
    public void onSuccess() {
        BannerADListener listener = parent.banner.getListener();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailed(ADError error) {
        BannerADListener listener = parent.banner.getListener();
        if (listener != null) {
            listener.onFailed(error);
        }
        // Retry the load once after the first failure
        if (!BannerAD.isRetried(parent.banner)) {
            // The flag is set before reloading, so a second failure, even one reported inside
            // loadAD, skips this branch. For example, fail, retry, fail again gives two onFailed
            // calls and one reload.
            BannerAD.setRetried(parent.banner, true);
            parent.banner.loadAD(parent.context, parent.container);
        }
    }
}
