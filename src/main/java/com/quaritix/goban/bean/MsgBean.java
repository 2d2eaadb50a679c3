package com.quaritix.goban.bean;

/**
 * One news row of a list page. A row whose title is "ad" is an ad slot and has no other fields.
 */
public class MsgBean {
    /**
     * title : 标题
     * img : 封面图地址
     * time : 时间
     * txt : 来源
     * url : 文章地址
     */

    private String title;
    /**
     * Every field starts null. On an "ad" row only title is set, so img, time, txt and url read
     * null there.
     */
    private String img;
    private String time;
    private String txt;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, so an ad row shows null for all but title.
        return "MsgBean{" +
                "title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", time='" + time + '\'' +
                ", txt='" + txt + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
