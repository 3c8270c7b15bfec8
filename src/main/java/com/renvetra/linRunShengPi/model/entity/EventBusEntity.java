/*
 * Wraps a payload of any type with an integer code, so a receiver can tell which update arrived.
 * The CODE_ constants are the values used for code.
 */
package com.renvetra.linRunShengPi.model.entity;

public class EventBusEntity<T> {

    public static final int CODE_UPDATE_SUPPLEMENTED_APPLICATION = 1;
    public static final int CODE_UPDATE_UNFINISHED_APPLICATION = 2;
    public static final int CODE_DELETE_SUPPLEMENTED_APPLICATION = 3;
    public static final int CODE_UPDATE2_SUPPLEMENTED_APPLICATION = 4;

    public static final int CODE_FICO_LIST = 5;
    public static final int CODE_FICO_BEAN = 6;

    public int code;
    public T data;

    /**
     * The no-argument form leaves code at 0, which matches none of the constants, and data at
     * null.
     */
    public EventBusEntity() {
    }

    public EventBusEntity(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
