package com.renvetra.linRunShengPi.model.entity;

/**
 * Housing type option: id, display name and code string.
 */
public class House {

    /**
     * id : 35
     * name : 商住房
     * code : HOUSE_BUSINESS
     */

    public int id;
    public String name;
    public String code;
}
