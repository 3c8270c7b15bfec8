/*
 * Lifecycle contract for presenters: start work, then release subscriptions.
 */
package com.renvetra.linRunShengPi.mvp;

public interface BasePresenter {
    void start();
    void unsubscribe();
}
