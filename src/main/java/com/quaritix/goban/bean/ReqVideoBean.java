/*
 * Mutable holder for the parameters of a video query, all stored as strings. Getters replace unset
 * values with defaults: "1" for orderBy and pageIndex, "30" for pageSize, and an empty string for
 * the category, search text, video type and user id. getAppId has no default.
 */
package com.quaritix.goban.bean;

public class ReqVideoBean {
    /**
     * appId : YOUR_APP_ID
     * categoryId : 1
     * orderBy : 1
     * pageIndex : 1
     * pageSize : 10
     * searchVal : 搜索
     * videoType : 1
     * userId : 账号
     */

    private String appId;
    private String categoryId;
    private String orderBy;
    private String pageIndex;
    private String pageSize;
    private String searchVal;
    private String videoType;
    private String userId;

    /**
     * Unlike the other getters, this returns null when the field is unset.
     */
    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCategoryId() {
        return categoryId == null ? "" : categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getOrderBy() {
        return orderBy == null ? "1" : orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getPageIndex() {
        return pageIndex == null ? "1" : pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Setters accept null, which brings the default back: after setPageSize(null), getPageSize()
     * returns "30" again.
     */
    public String getPageSize() {
        return pageSize == null ? "30" : pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getSearchVal() {
        return searchVal == null ? "" : searchVal;
    }

    public void setSearchVal(String searchVal) {
        this.searchVal = searchVal;
    }

    public String getVideoType() {
        return videoType == null ? "" : videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
