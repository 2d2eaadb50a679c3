/*
 * Holds one video row: title, link, cover image, category, vote count, duration, description and
 * keywords, each a string with plain accessors and no checks, so a field the answer leaves out
 * stays null.
 */
package com.quaritix.goban.bean;

/**
 * One row of a video list answer (RespVideoBean).
 */
public class VideoInfoBean {

    private String title;
    private String link;
    private String coverImage;
    private String categoryId;
    /**
     * A count held as text; nothing here checks that it is numeric.
     */
    private String upVote;
    /**
     * Also text, in whatever form the answer gives; this class fixes no unit or format.
     */
    private String duration;
    private String description;
    private String keywords;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getUpVote() {
        return upVote;
    }

    public void setUpVote(String upVote) {
        this.upVote = upVote;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
