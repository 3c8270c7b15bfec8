/*
 * Extends Person with a customer type, a spouse and the ID card's validity times.
 */
package com.renvetra.linRunShengPi.model.entity;

public class Customer extends Person {
    public String type;

    public Spouse spouse;
    public long idFromTime;
    public long idToTime;
    public String idLongTime;
}
