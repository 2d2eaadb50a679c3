/*
 * Maps a config answer: an int status code and a data object holding a string value and its
 * version.
 */
package com.quaritix.goban.dto;

/**
 * Config answer: code 2000 on success, the value in data.data.
 */
public class ResultConfig {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * WebViewActivity loads this value as a page address only when code is 2000 and the value
         * is not empty.
         */
        private String data;
        private String version;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
