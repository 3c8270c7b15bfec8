/*
 * Holds an ID card's holder name, number, address and front and back image URLs.
 */
package com.renvetra.linRunShengPi.model.entity;

public class IDCard {

    public int id;
    public String realName;
    public String number;
    public String address;
    public String frontUrl;
    public String backUrl;
}
