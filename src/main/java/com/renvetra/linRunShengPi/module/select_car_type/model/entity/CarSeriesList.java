/*
 * Gson envelope for the series response.
 */
package com.renvetra.linRunShengPi.module.select_car_type.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarSeriesList implements Serializable{

    @SerializedName("status")
    public String status;

    @SerializedName("url")
    public String url;

    @SerializedName("series_list")
    public List<CarSeries> carSeries;

    /**
     * Builds a debug string. The list prints through each CarSeries' default toString, giving a
     * class name and a hash.
     */
    @Override
    public String toString() {
        return "CarSeriesList{" +
                "status='" + status + '\'' +
                ", carSeries=" + carSeries +
                ", url='" + url + '\'' +
                '}';
    }
}
