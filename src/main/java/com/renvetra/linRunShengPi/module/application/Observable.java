/*
 * Observer-pattern subject; notifyAll(T) overloads, not overrides, Object's final notifyAll().
 */
package com.renvetra.linRunShengPi.module.application;

/**
 * 被观察者接口
 */

public interface Observable<T> {

    void addObserver(Observer observer);

    void notifyAll(T data);

    void removeObserver(Observer observer);

}
