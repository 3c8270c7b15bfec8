/*
 * Holds a car brand's display name and its id.
 */
package com.renvetra.linRunShengPi.model.entity;

/**
 * 车品牌
 */
public class CarBrand {
    public String brandName;
    public int id;
}
