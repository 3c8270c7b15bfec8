/*
 * Holds a department's id, name, address and phone number.
 */
package com.renvetra.linRunShengPi.model.entity;

public class Dept {
    public int id;
    public String name;
    public String address;
    public String phoneNumber;

}
