/*
 * Gson holder for the order-query scope reply: a list whose entries each pair a scope id with the
 * text shown for it.
 */
package com.renvetra.linRunShengPi.model.entity;

import java.util.List;

/**
 * The order-query scopes of the user (GET v2/menu/orderReadPower).
 */
public class ReadPower {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Read-only entry; both fields are plain strings bound by their JSON names.
     */
    public static class ListBean {

        private String orderReadPowerId;
        private String orderReadPowerDescribe;

        public String getOrderReadPowerId() {
            return orderReadPowerId;
        }

        public String getOrderReadPowerDescribe() {
            return orderReadPowerDescribe;
        }
    }
}
