/*
 * Gson entity for one car brand. The alternate names let one class read two JSON shapes that name
 * the id, name and initial differently.
 */
package com.renvetra.linRunShengPi.module.select_car_type.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class CarBrand {


    @SerializedName(value = "brandsId", alternate = "brand_id")
    public int brandId;

    @SerializedName(value = "brands_cn", alternate = "brand_name")
    public String brandName;

    @SerializedName("icon")
    public String photoUrl;

    @SerializedName(value = "firstLetter", alternate = "initial")
    public String firstLetter;

    @SerializedName("update_time")
    public String updateTime;

    @SerializedName("logo")
    public String logo;

    /**
     * Series lists grouped under string keys, read from the JSON "model" object.
     */
    @SerializedName("model")
    public Map<String, List<CarSeries>> models;

}
