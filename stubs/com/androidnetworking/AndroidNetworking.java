package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Stand-in for Fast Android Networking (com.androidnetworking.AndroidNetworking), which no registry
 * here serves. Only the download entry is kept: it downloads through okhttp3 into a file.
 */
public class AndroidNetworking {

    /**
     * 下载url到dirPath/fileName
     */
    public static ANRequest.DownloadBuilder download(String url, String dirPath, String fileName) {
        return new ANRequest.DownloadBuilder(url, dirPath, fileName);
    }
}
