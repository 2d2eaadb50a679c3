/*
 * Groups the context, container and banner that the proxy listener reads.
 */
package com.zh.pocket.ads.banner;

public class BannerADLoader {
    Object context;
    Object container;
    BannerAD banner;
}
