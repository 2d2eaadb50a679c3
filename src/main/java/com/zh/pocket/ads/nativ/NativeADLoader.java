/*
 * Pairs the context and native ad that the proxy listener reloads with.
 */
package com.zh.pocket.ads.nativ;

public class NativeADLoader {
    Object context;
    NativeAD nativeAD;
}
