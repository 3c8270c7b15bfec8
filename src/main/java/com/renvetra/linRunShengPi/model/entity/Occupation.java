package com.renvetra.linRunShengPi.model.entity;

/**
 * Occupation option with id, display name and code string.
 */
public class Occupation {

    /**
     * id : 8
     * name : 国企高管
     * code : OCCUPATION_BIGTRANSNATIONAL
     */

    public int id;
    public String name;
    public String code;
}
