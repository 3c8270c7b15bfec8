/*
 * Describes one file category read from JSON by Gson; numeric keys bind to int fields, so a
 * missing key leaves 0, while the readonly key arrives as text in readoOnly.
 */
package com.renvetra.linRunShengPi.model.entity;

import com.google.gson.annotations.SerializedName;

public class PhotoType {

    @SerializedName("file_name")
    public String fileName;
    @SerializedName("file_type")
    public int fileType;
    @SerializedName("file_type_name")
    public String fileTypeName;
    @SerializedName("id")
    public int id;
    @SerializedName("max_length")
    public int maxLength;
    @SerializedName("min_length")
    public int minLength;
    @SerializedName("readonly")
    public String readoOnly;

}
