/*
 * Groups VIN, car brand, type and model, price, loan, insurance and contract number as public
 * fields, with no mapping annotations.
 */
package com.renvetra.linRunShengPi.model.entity;

public class Product {

    public int id;
    public String VIN;
    public CarBrand carBrand;
    public CarType carType;
    public CarModel carModel;
    public String carPrice;// 车辆金额
    public Loan loan;
    public Insurance insurance;
    public String contractNumber;// 购车合同号

}
