/*
 * Carries one feedback message: app id, user name, opinion text, email, phone and device id, all
 * strings. RequsetFeedBack serializes it with a default Gson, so each field name becomes a JSON
 * key.
 */
package com.quaritix.goban.dto;

/**
 * Feedback body sent by RequsetFeedBack.
 */
public class ReqFeedBack {

    private String appId;
    private String username;
    private String opinion;
    private String email;
    private String phone;
    /**
     * Nothing here checks its form; any string is sent as is, and a null value drops the key.
     */
    private String imei;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOpinion() {
        return opinion;
    }

    public void setOpinion(String opinion) {
        this.opinion = opinion;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
