package com.renvetra.linRunShengPi.model.entity.map;

/**
 * cityCode is a String, so a code like "0791" keeps its leading zero.
 */
public class CityEntity {

    /**
     * cityCode : 0791
     * cityName : 南昌
     * firstLetter : N
     * id : 172
     */

    public String cityCode;
    public String cityName;
    public String firstLetter;
    public int id;

}
