/*
 * Holds the strings for one service entry: an icon URL, separate jump URLs for Android and iOS,
 * popup content and a name. They are exposed only through plain getters and setters with no
 * defaulting, so each getter returns null until its setter runs.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

/**
 * It implements neither Serializable nor Parcelable, so it cannot go through Java serialization or
 * a Parcel without conversion.
 */
public class ServiceBean {

    String icon_url;
    String jump_android_url;

    String jump_ios_url;
    String pop_content;
    String service_name;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getJump_android_url() {
        return jump_android_url;
    }

    public void setJump_android_url(String jump_android_url) {
        this.jump_android_url = jump_android_url;
    }

    public String getJump_ios_url() {
        return jump_ios_url;
    }

    public void setJump_ios_url(String jump_ios_url) {
        this.jump_ios_url = jump_ios_url;
    }

    public String getPop_content() {
        return pop_content;
    }

    public void setPop_content(String pop_content) {
        this.pop_content = pop_content;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }
}
