package com.quaritix.goban.dto;

/**
 * The preloaded state of a video page as read by HaoKanUtil.getItemData: only curVideoMeta.playurl.
 */
public class VideoItemInfo {

    /**
     * Null when the page state has no curVideoMeta. Other keys have no field here and are not
     * kept.
     */
    private CurVideoMetaBean curVideoMeta;

    public CurVideoMetaBean getCurVideoMeta() {
        return curVideoMeta;
    }

    public void setCurVideoMeta(CurVideoMetaBean curVideoMeta) {
        this.curVideoMeta = curVideoMeta;
    }

    public static class CurVideoMetaBean {

        private String playurl;

        public String getPlayurl() {
            return playurl;
        }

        public void setPlayurl(String playurl) {
            this.playurl = playurl;
        }
    }
}
