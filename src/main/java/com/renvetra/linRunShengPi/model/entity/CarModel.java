/*
 * Holds a car model's display name and its id.
 */
package com.renvetra.linRunShengPi.model.entity;

/**
 * 车型号
 */
public class CarModel {
    public String modelName;
    public int id;
}
