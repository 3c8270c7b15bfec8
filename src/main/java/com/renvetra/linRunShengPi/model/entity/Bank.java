package com.renvetra.linRunShengPi.model.entity;

/**
 * Bank entry: numeric id, display name and a code string.
 */
public class Bank {

    /**
     * id : 2
     * name : 中国农业银行
     * code : TEST1234567
     */

    public int id;
    public String name;
    public String code;
}
