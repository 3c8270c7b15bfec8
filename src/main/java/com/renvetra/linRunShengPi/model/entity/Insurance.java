/*
 * Holds one insurance record: the insurer, three premium amounts as whole ints, and their total.
 */
package com.renvetra.linRunShengPi.model.entity;

public class Insurance {

    /**
     * id : 1
     * insuranceCompany : {"id":3,"name":"中国人寿"}
     * commercialInsurance : 0
     * carShipTax : 0
     * compulsoryInsurance : 0
     * totalPrice : 0
     */

    public int id;
    public InsuranceCompany insuranceCompany;
    public int commercialInsurance;
    public int carShipTax;
    public int compulsoryInsurance;
    /**
     * The total is stored as its own field, not computed from the three amounts.
     */
    public int totalPrice;
}
