/*
 * Gson-mapped city record from the city list response, with every field kept as a string, ids and
 * codes included.
 */
package com.renvetra.linRunShengPi.module.evaluation.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * City
 * Describe: 城市的实体类
 */

public class City implements Serializable {
    /**
     * "prov_name": "北京市",
     * "admin_code": "110000",
     * "prov_id": "27",
     * "city_name": "北京市",
     * "city_id": "268",
     * "initial": "B"
     */
    @SerializedName("prov_name")
    public String provinceName;
    @SerializedName("admin_code")
    public String adminCode;
    @SerializedName("prov_id")
    public String provinceId;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("city_id")
    public String cityId;
    /**
     * Deserialization accepts either a firstLetter or an initial key, so both payload shapes fill
     * this field; Gson writes it back out as firstLetter.
     */
    @SerializedName(value = "firstLetter", alternate = {"initial"})
    public String firstLetter;

}
