/*
 * Getter-only holder: no setter or constructor assigns a field, so values arrive only through
 * reflective filling. Every value, including the seconds timestamp and the status code, is a
 * String that the reader must parse.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.model.entity;

import java.io.Serializable;

/**
 * One row of fast/order/lists. createTime is in seconds; orderType is "1".."6" (审核中 .. 已打款).
 */
public class OrderInfoData implements Serializable {
    private String orderId;
    private String name;
    private String IDCardNumber;
    private String createTime;
    private String orderType;

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getIDCardNumber() {
        return IDCardNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderType() {
        return orderType;
    }
}
