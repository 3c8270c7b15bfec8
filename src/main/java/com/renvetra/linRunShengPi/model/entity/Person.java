/*
 * Holds a person's identity and contact data, with birthday, sex and marriage as text and with
 * nested ID card and department objects. Customer extends it.
 */
package com.renvetra.linRunShengPi.model.entity;

public class Person {

    public int id;
    public String name;
    public String birthday;

    public String sex;

    public IDCard idCard;
    public String registeredResidence;
    public String residentialAddress;
    public String marriage;

    public String phoneNumber;

    public Dept dept;
}
