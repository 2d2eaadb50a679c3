/*
 * Maps an author's video list answer into nested types that follow the JSON nesting: data holds a
 * ctime string and a results list, each result wraps one content, and each content holds a video's
 * id, publish time, title, cover address, duration and play count text. A reader goes getData(),
 * then getResults(), then each getContent(); any level can be null if the answer leaves it out.
 */
package com.quaritix.goban.dto;

import java.util.List;

/**
 * An author's video list answer as read by HaoKanUtil.getData: data.ctime and one content per
 * entry of data.results.
 */
public class VideoInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as an opaque string; nothing here parses it as a time.
         */
        private String ctime;
        private List<ResultsBean> results;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public List<ResultsBean> getResults() {
            return results;
        }

        public void setResults(List<ResultsBean> results) {
            this.results = results;
        }

        public static class ResultsBean {

            /**
             * The extra wrapper level follows the answer; a result without content gives null
             * here.
             */
            private ContentBean content;

            public ContentBean getContent() {
                return content;
            }

            public void setContent(ContentBean content) {
                this.content = content;
            }

            public static class ContentBean {

                private String vid;
                private String publish_time;
                private String title;
                private String cover_src;
                /**
                 * A string; this class fixes neither its unit nor its format.
                 */
                private String duration;
                /**
                 * Play count as display text, not a number, so show it as is rather than parsing
                 * it.
                 */
                private String playcntText;

                public String getVid() {
                    return vid;
                }

                public void setVid(String vid) {
                    this.vid = vid;
                }

                public String getPublish_time() {
                    return publish_time;
                }

                public void setPublish_time(String publish_time) {
                    this.publish_time = publish_time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getCover_src() {
                    return cover_src;
                }

                public void setCover_src(String cover_src) {
                    this.cover_src = cover_src;
                }

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                public String getPlaycntText() {
                    return playcntText;
                }

                public void setPlaycntText(String playcntText) {
                    this.playcntText = playcntText;
                }
            }
        }
    }
}
