/*
 * Holds one image entry as a fileType/fileUrl string pair, which Gson maps under those same keys.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarShopImages implements Serializable {

    @SerializedName("fileType")
    public String fileType;
    @SerializedName("fileUrl")
    public String fileUrl;

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * The file_path and file_id accessors are aliases that read and write fileUrl and fileType, so
     * both naming styles share one value; the repository reads images through these aliases.
     */
    public String getFile_path() {
        return fileUrl;
    }

    public void setFile_path(String file_path) {
        this.fileUrl = file_path;
    }

    public String getFile_id() {
        return fileType;
    }

    public void setFile_id(String file_id) {
        this.fileType = file_id;
    }
}
