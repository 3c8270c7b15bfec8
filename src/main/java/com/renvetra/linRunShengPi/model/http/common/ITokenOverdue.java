/*
 * Declares one no-argument callback, onTokenOverdue, for implementers to supply.
 */
package com.renvetra.linRunShengPi.model.http.common;

public interface ITokenOverdue {
    public void onTokenOverdue();
}
