package com.renvetra.linRunShengPi.module.evaluation.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for the city list. Gson leaves cities null when "city_list" is absent.
 */
public class CityList implements Serializable {

    /**
     * "url": "/zhongguancun/zhongguancunxiaoqu_1",
     * "city_list": [
     * {
     * "prov_name": "上海市",
     * "admin_code": "310000",
     * "prov_id": "40",
     * "city_name": "上海市",
     * "city_id": "289",
     * "initial": "S"
     * }
     * ],
     * "status": "success"
     */
    @SerializedName("url")
    public String url;
    @SerializedName("city_list")
    public List<City> cities;
    /**
     * Kept as the raw string; nothing here checks it.
     */
    @SerializedName("status")
    public String status;
}
