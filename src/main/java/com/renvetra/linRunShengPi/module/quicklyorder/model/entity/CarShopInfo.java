package com.renvetra.linRunShengPi.module.quicklyorder.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One car shop as fast/carShop/info returns it. The licence number is sent as
 * "BusinessLicenseNumber" when the shop is added, so that key is read too.
 */
public class CarShopInfo implements Serializable {
    private String carShopName;
    private String address;
    @SerializedName(value = "businessLicenseNumber", alternate = {"BusinessLicenseNumber"})
    private String businessLicenseNumber;
    private String legalPersonName;
    private String legalPersonPhone;
    private String provName;
    private String cityName;
    private List<CarShopImages> images;

    public String getCarShopName() {
        return carShopName;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessLicenseNumber() {
        return businessLicenseNumber;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getLegalPersonPhone() {
        return legalPersonPhone;
    }

    public String getProvName() {
        return provName;
    }

    public String getCityName() {
        return cityName;
    }

    public List<CarShopImages> getImages() {
        return images;
    }
}
