/*
 * Carries one resource posted to the server: owning app id, type id and type name, title, cover
 * image, resource address, duration, share and click counts, and a status flag. RequsetSQL turns
 * it into a JSON body with a default Gson, so the field names are the JSON keys and null strings
 * are left out.
 */
package com.quaritix.goban.dto;

/**
 * One resource (video) posted by RequsetSQL.
 */
public class Resource {

    private String appId;
    private String typeId;
    private String type;
    private String title;
    private String avatar;
    private String resource;
    private String duration;
    /**
     * Counts kept as text, matching the record fields of ReqVideoInfo.
     */
    private String shareNum;
    private String clickNum;
    /**
     * A primitive, so it is always in the body: false unless set, because Gson writes primitives
     * even at their default value.
     */
    private boolean status;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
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

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
