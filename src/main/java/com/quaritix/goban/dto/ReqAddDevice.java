/*
 * Carries a device report: app name, channel, device name and device number, as strings. A default
 * Gson turns the whole object into the request body, so each field name becomes a JSON key.
 */
package com.quaritix.goban.dto;

/**
 * Device report sent by RequsetDevice.
 */
public class ReqAddDevice {

    /**
     * A field left null is left out of the body, because a default Gson skips null fields.
     */
    private String appName;
    private String channel;
    private String deviceName;
    private String devNumber;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevNumber() {
        return devNumber;
    }

    public void setDevNumber(String devNumber) {
        this.devNumber = devNumber;
    }
}
