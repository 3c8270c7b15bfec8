/*
 * Gson entity for one car series, readable from either series_id/series_name or modelId/name keys.
 */
package com.renvetra.linRunShengPi.module.select_car_type.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarSeries implements Serializable{

    @SerializedName(value = "series_id",alternate = "modelId")
    public int seriesId;

    @SerializedName(value = "series_name",alternate = "name")
    public String name;


    public String getTopname() {
        return topname;
    }

    public void setTopname(String topname) {
        this.topname = topname;
    }

    /**
     * Has no annotation but Gson still maps it by its field name, topname. It starts as empty
     * rather than null, so getTopname returns empty when the JSON lacks the key.
     */
    String topname="";



    @SerializedName("series_group_name")
    public String seriesGroupName;

    @SerializedName("maker_type")
    public String makerType;

    @SerializedName("update_time")
    public String updateTime;

    @SerializedName("is_top")
    public String is_top;
}
