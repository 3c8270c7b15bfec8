/*
 * Declares a single-method callback that reports an int type code.
 */
package com.renvetra.linRunShengPi.module.creditreport.activity;

public interface Listener {
    public void listener(int type);
}
