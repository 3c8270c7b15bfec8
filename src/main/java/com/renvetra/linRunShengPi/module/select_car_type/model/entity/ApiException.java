/*
 * Checked exception whose only state is a public message string.
 */
package com.renvetra.linRunShengPi.module.select_car_type.model.entity;

public class ApiException extends Exception {
    public String msg;
}
