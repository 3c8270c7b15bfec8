/*
 * Serializable holder for one car shop's id, name and state strings, plus a tag string that is
 * read and written only through its accessors.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.model.entity;

import java.io.Serializable;

public class CarShopList implements Serializable {
    /**
     * tag starts as "0", so getTag returns "0" rather than null until setTag replaces it.
     */
    private String tag="0";

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    private String carShopId;
    private String carShopName;
    private String carShopState;

    public String getCarShopId() {
        return carShopId;
    }

    public void setCarShopId(String carShopId) {
        this.carShopId = carShopId;
    }

    public String getCarShopName() {
        return carShopName;
    }

    public void setCarShopName(String carShopName) {
        this.carShopName = carShopName;
    }

    public String getCarShopState() {
        return carShopState;
    }

    public void setCarShopState(String carShopState) {
        this.carShopState = carShopState;
    }
}
