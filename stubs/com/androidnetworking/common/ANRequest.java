package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Fast Android Networking's ANRequest (download requests only): fetches the url with
 * okhttp3, writes the body to dirPath/fileName, and reports progress and the result on the main
 * looper (directly on the OkHttp thread when there is none).
 */
public class ANRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private DownloadProgressListener downloadProgressListener;

    ANRequest(DownloadBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.downloadProgressListener = listener;
        return this;
    }

    /**
     * 开始异步下载
     */
    public void startDownload(final DownloadListener listener) {
        final Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            deliver(() -> listener.onError(new ANError(e)));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(() -> listener.onError(new ANError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final int code = response.code();
                        // The HTTP code only goes into the message here; the library's ANError
                        // also keeps it as the error code along with the response body, which this
                        // ANError cannot carry.
                        deliver(() -> listener.onError(new ANError("download failed, response code is: " + code)));
                        return;
                    }
                    writeBody(response);
                    deliver(listener::onDownloadComplete);
                } catch (IOException e) {
                    deliver(() -> listener.onError(new ANError(e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void writeBody(Response response) throws IOException {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dirPath);
        }
        final long totalBytes = response.body().contentLength();
        long downloaded = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                downloaded += read;
                final DownloadProgressListener progressListener = downloadProgressListener;
                if (progressListener != null) {
                    final long bytesDownloaded = downloaded;
                    deliver(() -> progressListener.onProgress(bytesDownloaded, totalBytes));
                }
            }
        }
    }

    private static void deliver(Runnable runnable) {
        Handler handler = mainHandler();
        if (handler != null) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    private static Handler mainHandler() {
        try {
            Looper looper = Looper.getMainLooper();
            return looper == null ? null : new Handler(looper);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Stand-in for ANRequest.DownloadBuilder. Nothing in the project cancels a download, so the
     * tag and the cancelling threshold are taken and not used further.
     */
    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadBuilder setTag(Object tag) {
            return this;
        }

        /**
         * The priority is dropped here, whereas the library orders queued requests by it.
         */
        public DownloadBuilder setPriority(Priority priority) {
            return this;
        }

        public DownloadBuilder setPercentageThresholdForCancelling(int percentageThresholdForCancelling) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
