/*
 * Bundles the context, container and splash ad used for a retried show.
 */
package com.zh.pocket.ads.splash;

public class SplashADLoader {
    public Object context;
    public Object container;
    public SplashAD splashAD;
}
