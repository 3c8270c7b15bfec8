/*
 * View side of the pairing: receives its presenter of type T.
 */
package com.renvetra.linRunShengPi.mvp;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
