/*
 * Gson envelope for the brand response: status, url and the brands, of which the presenter
 * forwards only the brands.
 */
package com.renvetra.linRunShengPi.module.select_car_type.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarBrandList implements Serializable{

    @SerializedName("status")
    public String status;

    @SerializedName("brand_list")
    public List<CarBrand> carBrands;

    @SerializedName("url")
    public String url;

}
