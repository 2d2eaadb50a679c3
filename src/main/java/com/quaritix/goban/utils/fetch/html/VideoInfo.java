/*
 * Nested plain holders mirror the shape of a JSON answer: the outer object holds a list of
 * DataBean entries, and each entry may carry an ExtraBean with the formatted duration. None of
 * them validates or converts anything.
 */
package com.quaritix.goban.utils.fetch.html;

import java.util.List;

/**
 * A video search answer as read by FetchUtil.getData: one entry of data per video, its length in
 * extra.durationFormat.
 */
public class VideoInfo {

    /**
     * Null until setData is called; the getter hands out this same list, so changes made by a
     * caller show here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String coverImage;
        private String url;
        /**
         * Kept as a string; no date parsing happens in this type.
         */
        private String createTime;
        private String description;
        /**
         * May be null when an entry has no extra part, so check it before calling
         * getDurationFormat.
         */
        private ExtraBean extra;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        /**
         * Static, so instances need no enclosing DataBean object.
         */
        public static class ExtraBean {

            private String durationFormat;

            public String getDurationFormat() {
                return durationFormat;
            }

            public void setDurationFormat(String durationFormat) {
                this.durationFormat = durationFormat;
            }
        }
    }
}
