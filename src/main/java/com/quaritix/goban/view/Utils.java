/*
 * Picks the directory under which the app keeps its files, preferring external storage whenever it
 * is writable.
 */
package com.quaritix.goban.view;

import android.content.Context;
import android.os.Environment;

public class Utils {

    /**
     * 应用根目录：外部存储已挂载时用应用的外部文件目录，否则用内部文件目录
     */
    public static String getRootDirPath(Context context) {
        // Only MEDIA_MOUNTED qualifies, so a read-only mount falls back to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return context.getExternalFilesDir(null).getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
