/*
 * Maps a resource list answer: an int status code and a data object whose records list holds one
 * page of resources. The nested DataBean and RecordsBean types follow the nesting of the JSON, so
 * a reader walks getData(), then getRecords(), then each record's getters. Every record field is a
 * string, counts and duration included.
 */
package com.quaritix.goban.dto;

import java.util.List;

/**
 * Resource list answer: code 2000 on success, one page in data.records.
 */
public class ReqVideoInfo {

    /**
     * An int, unlike the string code of RespVideoBean; if the answer lacks it, the field keeps
     * Java's default 0, which is not the success value.
     */
    private int code;
    /**
     * Null when the answer has no data object, so check it before reading records.
     */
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
         * Null when the answer has no records key; check for both null and an empty list before
         * reading a page.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String id;
            private String typeId;
            private String type;
            private String title;
            private String avatar;
            private String resource;
            private String duration;
            /**
             * shareNum and clickNum are counts held as text and must be parsed before any
             * arithmetic.
             */
            private String shareNum;
            private String clickNum;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getResource() {
                return resource;
            }

            public void setResource(String resource) {
                this.resource = resource;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getShareNum() {
                return shareNum;
            }

            public void setShareNum(String shareNum) {
                this.shareNum = shareNum;
            }

            public String getClickNum() {
                return clickNum;
            }

            public void setClickNum(String clickNum) {
                this.clickNum = clickNum;
            }
        }
    }
}
