/*
 * Gson envelope for the model response; the presenter hands only carModels to the view.
 */
package com.renvetra.linRunShengPi.module.select_car_type.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CarModelList implements Serializable{

    @SerializedName("status")
    public String status;

    @SerializedName("url")
    public String url;

    @SerializedName("model_list")
    public List<CarModel> carModels;

}
