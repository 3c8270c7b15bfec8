/*
 * Holds an insurance company's id and name.
 */
package com.renvetra.linRunShengPi.model.entity;

public class InsuranceCompany {

    /**
     * id : 3
     * name : 中国人寿
     */

    public int id;
    public String name;
}
