/*
 * Defines the single fetch that OrderReadPowerActivity relies on. The presenter loads one
 * ReadPower result; the view shows and hides a loading indicator, then gets either that result or
 * an error code and message.
 */
package com.renvetra.linRunShengPi.module.workspace.contract;

import com.renvetra.linRunShengPi.model.entity.ReadPower;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface OrderReadPowerContract {
    interface Presenter extends BasePresenter {
        void getorderReadPower();
        @Override
        void unsubscribe();
    }

    interface View extends BaseView<OrderReadPowerContract.Presenter> {
        void showLoadingIndicator();

        void hideLoadingIndicator();

        void getorderReadPowerSuccess(ReadPower repairStatusBeen);

        void getorderReadPowerError(int code, String msg);

        boolean isActive();
    }
}
