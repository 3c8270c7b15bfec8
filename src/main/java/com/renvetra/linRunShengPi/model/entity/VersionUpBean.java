/*
 * Gson holder for one version-log entry. The fields keep the reply's snake_case names so they bind
 * by name, and all of them stay unparsed strings.
 */
package com.renvetra.linRunShengPi.model.entity;

/**
 * One entry of the app version log (Api/appversion/logs).
 */
public class VersionUpBean {

    private String title;
    private String add_time;
    private String remark;
    private String link_url;

    public String getTitle() {
        return title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getLink_url() {
        return link_url;
    }
}
