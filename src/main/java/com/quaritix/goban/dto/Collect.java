/*
 * Carries a place report: app id, device name, device number and place, all strings with plain
 * accessors and no validation.
 */
package com.quaritix.goban.dto;

/**
 * Place report sent by RequsetCollect; appId is overwritten there.
 */
public class Collect {

    private String appId;
    private String devName;
    /**
     * Stored exactly as given, null included; nothing ties it to devName.
     */
    private String devNumber;
    private String place;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevNumber() {
        return devNumber;
    }

    public void setDevNumber(String devNumber) {
        this.devNumber = devNumber;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }
}
