/*
 * Listener that receives an OrderInfoTitleBean2 through update.
 */
package com.renvetra.linRunShengPi.module.application;

import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;

public interface Observer {
    void update(OrderInfoTitleBean2 detailsDataBeen);
}
