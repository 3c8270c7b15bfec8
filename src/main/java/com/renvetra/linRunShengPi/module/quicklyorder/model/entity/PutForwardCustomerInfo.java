/*
 * Mutable serializable holder of four String fields, each with a get and set pair and no
 * validation. Null, empty or malformed values pass through unchanged to whatever sends or displays
 * them, so any checking of the name, ID number or phone must happen before the setters are called.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.model.entity;

import java.io.Serializable;

/**
 * The withdrawing customer's identity: read from and sent to the withdraw-user endpoints, and
 * filled from BioassayActivity's fields.
 */
public class PutForwardCustomerInfo implements Serializable {
    private String name;
    private String IDCardNumber;
    private String phoneNumber;
    private String IDCardUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public void setIDCardNumber(String IDCardNumber) {
        this.IDCardNumber = IDCardNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getIDCardUrl() {
        return IDCardUrl;
    }

    public void setIDCardUrl(String IDCardUrl) {
        this.IDCardUrl = IDCardUrl;
    }
}
