/*
 * Holds a licensing organization's id and name.
 */
package com.renvetra.linRunShengPi.model.entity;

public class LicensingOrganization {

    /**
     * id : 15
     * name : 其他
     */

    public int id;
    public String name;
}
