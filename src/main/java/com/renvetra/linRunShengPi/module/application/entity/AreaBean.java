package com.renvetra.linRunShengPi.module.application.entity;

import java.io.Serializable;

/**
 * One province or city of the area list: label is the name shown, value its code. The pickers
 * show an item's toString, so it returns the label.
 */
public class AreaBean implements Serializable {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return label;
    }
}
