/*
 * Gson holder for one app version. It is Serializable so it can be passed between screens in
 * extras, and all of its fields are read-only strings.
 */
package com.renvetra.linRunShengPi.model.entity.raw;

import java.io.Serializable;

/**
 * One app version of VersionAll (newversion / oldversion).
 */
public class VersionBean implements Serializable {

    private String version;
    private String download_url;
    private String remark;

    public String getVersion() {
        return version;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getRemark() {
        return remark;
    }
}
