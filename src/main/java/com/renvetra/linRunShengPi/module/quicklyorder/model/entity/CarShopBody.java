/*
 * Mutable holder of nine String fields, each with a plain getter and setter and no checks, so null
 * or empty input is stored as is. Because it implements Serializable, a whole instance can travel
 * in an Intent or Bundle extra.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.model.entity;

import java.io.Serializable;

/**
 * A new car shop as AddDealerActivity collects it; setShopCarAdd copies it into the JSON body.
 */
public class CarShopBody implements Serializable {
    private String carShopName;
    private String address;
    /**
     * Stored as a free-form String; nothing here checks its format or length.
     */
    private String businessLicenseNumber;
    private String legalPersonName;
    private String legalPersonPhone;
    /**
     * Province and city are each kept as both an id and a name. Nothing ties each pair together,
     * so whoever sets one should set its partner from the same choice.
     */
    private String provId;
    private String provName;
    private String cityId;
    private String cityName;

    public String getCarShopName() {
        return carShopName;
    }

    public void setCarShopName(String carShopName) {
        this.carShopName = carShopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessLicenseNumber() {
        return businessLicenseNumber;
    }

    public void setBusinessLicenseNumber(String businessLicenseNumber) {
        this.businessLicenseNumber = businessLicenseNumber;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public void setLegalPersonName(String legalPersonName) {
        this.legalPersonName = legalPersonName;
    }

    public String getLegalPersonPhone() {
        return legalPersonPhone;
    }

    public void setLegalPersonPhone(String legalPersonPhone) {
        this.legalPersonPhone = legalPersonPhone;
    }

    public String getProvId() {
        return provId;
    }

    public void setProvId(String provId) {
        this.provId = provId;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
