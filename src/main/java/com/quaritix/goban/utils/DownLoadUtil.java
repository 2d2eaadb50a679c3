package com.quaritix.goban.utils;

import android.app.Activity;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.quaritix.goban.view.Utils;

public class DownLoadUtil {

    private static final String TAG = "DownLoadVideoUtil";

    /**
     * The path is returned before any bytes are written, so the file exists only once
     * listener.success fires; if setting up the request throws, the listener gets a network-error
     * message and null is returned.
     */
    public static String toDownload(Activity activity, String url, final  DownLoadListener listener) {

        try {

            String type = ".apk";
            Log.e(TAG, "开始下载");
            // The extension is taken from the last dot after the last slash, so a dot in the query
            // string also counts; URLs with no dot in that last part keep ".apk".
            if (EmptyUtils.isNotEmpty(url) && url.lastIndexOf(".") > url.lastIndexOf("/"))
                type = url.substring(url.lastIndexOf("."));

            final String dirPath = Utils.getRootDirPath(activity);
            // Example: a URL ending in /game.apk, started at millisecond time T, is saved as
            // T.apk.
            final String fileName = System.currentTimeMillis() + type;
            // the listener gets the same path that is returned
            final String path = dirPath + "/" + fileName;
            AndroidNetworking.download(url, dirPath, fileName)
                    .setTag("download")
                    .setPriority(Priority.MEDIUM)
                    .setPercentageThresholdForCancelling(50)
                    .build()
                    .setDownloadProgressListener(new DownloadProgressListener() {
                        @Override
                        public void onProgress(long bytesDownloaded, long totalBytes) {
                            // Fraction of the total, e.g. 512 of 2048 bytes gives 0.25, which the
                            // #.##% pattern renders as 25%.
                            float progress = (float) bytesDownloaded / totalBytes;
                            Log.e("dowload", " totalBytes " + totalBytes);

                            DecimalFormatUtils.UseApplyPatternMethodFormat("#.##%", progress);
                        }
                    })
                    .startDownload(new DownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            Log.e(TAG, "下载成功");
                            listener.success(path);
                            Log.e("onDownloadComplete", path);

                        }

                        @Override
                        public void onError(ANError anError) {
                            Log.e(TAG, "下载失败" + anError);
                            listener.error("应用更新失败，请到应用市场进行更新，享受更多功能！");
                        }
                    });

            return path;
        } catch (Exception e) {
            e.printStackTrace();
            listener.error("网络异常，请重试...");
        }
        return null;
    }


    public interface DownLoadListener {
        void error(String msg);

        void success(String path);
    }
}
