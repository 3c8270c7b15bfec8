/*
 * Holds one employer type entry: an id with a name and a code.
 */
package com.renvetra.linRunShengPi.model.entity;

public class CompanyType {

    public int id;
    public String name;
    public String code;
}
