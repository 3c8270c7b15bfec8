/*
 * Holds one guarantor as Gson reads it from JSON or writes it to JSON. The first six fields are
 * written under their bondsman_ names and can also be read from a shorter alternate key, so one
 * class parses both payload shapes. The ID validity fields default to the text "0" until they are
 * set.
 */
package com.renvetra.linRunShengPi.model.entity;

import com.google.gson.annotations.SerializedName;

public class Guarantor {
    /**
     * For example, JSON with either "username" or "bondsman_name" fills name, but serializing
     * always writes "bondsman_name". If both keys appear, Gson keeps the one read last.
     */
    @SerializedName(alternate = "username",value = "bondsman_name")
    public String name;
    @SerializedName(alternate = "telephone",value = "bondsman_telephone")
    public String phoneNumber;
    @SerializedName(alternate = "company_name",value = "bondsman_company_name")
    public String companyName;
    @SerializedName(alternate = "company_telephone",value = "bondsman_company_telephone")
    public String companyPhoneNumber;
    @SerializedName(alternate = "company_address",value = "bondsman_company_address")
    public String companyAddress;
    @SerializedName(alternate = "certificate_number",value = "bondsman_certificate_number")
    public String idNumber;

    @SerializedName("bondsman_spouse_name")
    public String spouseName;
    @SerializedName("bondsman_spouse_idcard")
    public String spouseIdNumber;

    @SerializedName("id")
    public int id;
    @SerializedName("work_id")
    public int workId;      //处理人id

    @SerializedName("usedname")
    public String usedname;

    @SerializedName("has_usedname")
    public String has_usedname;
    public String is_long_effective="0"; //是否是长期有限（1-是，0-否）
    public String long_effectivename;

    public String idcard_valid_starttime="0";//证件有效起始时间
    public String idcard_valid_endtime="0";//证件有效截止时间

    public String getLong_effectivename() {
        return long_effectivename;
    }

    public void setLong_effectivename(String long_effectivename) {
        this.long_effectivename = long_effectivename;
    }

}
