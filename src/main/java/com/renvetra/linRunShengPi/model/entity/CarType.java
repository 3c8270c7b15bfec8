/*
 * Holds a vehicle type's name, id and code.
 */
package com.renvetra.linRunShengPi.model.entity;

/**
 * 车辆类型
 */
public class CarType {
    public String typeName;
    public int id;
    public String typeCode;
}
