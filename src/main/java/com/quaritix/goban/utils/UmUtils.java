/*
 * Returns the channel name, or null in either failure case: no meta-data block in the manifest, or
 * the package lookup fails.
 */
package com.quaritix.goban.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Reads the channel name from the application's meta-data "UMENG_CHANNEL" in the manifest.
 */
public class UmUtils {

    /**
     * 获取渠道名，读取不到时返回null
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Without any meta-data in the manifest, metaData is null, so this check skips to the
            // final return null.
            if (info.metaData != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged; the caller gets null, just as when the entry is missing.
            e.printStackTrace();
        }
        return null;
    }
}
