/*
 * Holds one file record read from JSON by Gson, with the same annotated String fields as Photo,
 * but only one unannotated extra field and no op or flag.
 */
package com.renvetra.linRunShengPi.model.entity;

import com.google.gson.annotations.SerializedName;

public class Video {

    @SerializedName("add_userid")
    public String addUserId;
    @SerializedName("bank_path")
    public String bankPath;
    @SerializedName("cover_image")
    public String coverImage;
    @SerializedName("create_time")
    public String createTime;
    @SerializedName("delete_userid")
    public String deleteUserId;
    @SerializedName("file_class_id")
    public String fileClassId;
    @SerializedName("file_id")
    public String fileId;
    @SerializedName("file_path")
    public String filePath;
    @SerializedName("file_type")
    public String fileType;
    @SerializedName("file_type_name")
    public String fileTypeName;
    @SerializedName("id")
    public String id;
    @SerializedName("modify_time")
    public String modifyTime;
    @SerializedName("need_thumb")
    public String needThumb;
    @SerializedName("status")
    public String status;
    @SerializedName("thumb_file")
    public String thumbFile;
    @SerializedName("type")
    public String type;
    @SerializedName("upload_status")
    public String uploadStatus;
    @SerializedName("work_id")
    public String workId;
    public String path;

}
