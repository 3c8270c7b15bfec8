/*
 * Serializable bean of three type strings and a list of refuse reasons, with no logic beyond plain
 * accessors.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.model.entity;

import java.io.Serializable;
import java.util.List;

public class OrderRequest implements Serializable {
    private String orderType;//订单类型
    private String carShopAuthenticationTyep;
    private String bankCardBindType;
    /**
     * The setter stores the caller's list reference and the getter hands that same list back, so
     * edits through either side change one shared list; the field is null until set.
     */
    private List<String> refuseReason;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getCarShopAuthenticationTyep() {
        return carShopAuthenticationTyep;
    }

    public void setCarShopAuthenticationTyep(String carShopAuthenticationTyep) {
        this.carShopAuthenticationTyep = carShopAuthenticationTyep;
    }

    public String getBankCardBindType() {
        return bankCardBindType;
    }

    public void setBankCardBindType(String bankCardBindType) {
        this.bankCardBindType = bankCardBindType;
    }

    public List<String> getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(List<String> refuseReason) {
        this.refuseReason = refuseReason;
    }
}
