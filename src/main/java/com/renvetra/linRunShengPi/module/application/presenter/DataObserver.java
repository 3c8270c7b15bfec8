/*
 * Single-method callback through which an OrderInfoTitleBean2 is handed to implementers.
 */
package com.renvetra.linRunShengPi.module.application.presenter;

import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;

public interface DataObserver {
    void update(OrderInfoTitleBean2 mOrderInfoTitleBean2);
}
