package com.renvetra.linRunShengPi.model.entity;

/**
 * Education option. code is a constant-style string, as in the sample.
 */
public class Education {

    /**
     * id : 8
     * name : 大学专科
     * code : OCCUPATION_UNDERGRADUATE
     */

    public int id;
    public String name;
    public String code;
}
