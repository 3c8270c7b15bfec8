/*
 * Gson entity for one concrete car model, mapping snake_case JSON keys onto fields. Only the id is
 * numeric; price, year, seat number, gear type, discharge standard, registration years and liter
 * all stay as unparsed strings.
 */
package com.renvetra.linRunShengPi.module.select_car_type.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarModel implements Serializable{

    @SerializedName("model_id")
    public int modelId;

    @SerializedName("model_name")
    public String modelName;

    @SerializedName("short_name")
    public String shortName;

    @SerializedName("model_price")
    public String modelPrice;

    @SerializedName("model_year")
    public String modelYear;

    @SerializedName("seat_number")
    public String seatNumber;

    @SerializedName("gear_type")
    public String gearType;

    @SerializedName("discharge_standard")
    public String dischargeStandard;

    /**
     * Registration year bounds are strings, so a range check must parse them before comparing.
     */
    @SerializedName("min_reg_year")
    public String minRegYear;

    @SerializedName("max_reg_year")
    public String maxRegYear;

    @SerializedName("update_time")
    public String updateTime;

    @SerializedName("liter")
    public String liter;

}
