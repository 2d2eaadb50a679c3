package com.quaritix.goban.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 观看历史记录，表 HISTORY_INFO（HistoryInfoDao 按此实体写成）
 */
@Entity
public class HistoryInfo {
    @Id(autoincrement = true)
    private Long id;
    private String videoId;
    /**
     * 修改时间，以文本保存（TimeUtils.date2String）
     */
    private String gmtModify;
    private String shareNum;
    private String duration;
    private String avatar;
    private String resource;
    private String title;
    private String type;

    @Generated
    public HistoryInfo(Long id, String videoId, String gmtModify, String shareNum,
            String duration, String avatar, String resource, String title, String type) {
        this.id = id;
        this.videoId = videoId;
        this.gmtModify = gmtModify;
        this.shareNum = shareNum;
        this.duration = duration;
        this.avatar = avatar;
        this.resource = resource;
        this.title = title;
        this.type = type;
    }

    @Generated
    public HistoryInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getGmtModify() {
        return this.gmtModify;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getShareNum() {
        return this.shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getDuration() {
        return this.duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getResource() {
        return this.resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
