/*
 * Declares a contract whose Presenter exposes only an argument-free loadData; the View has
 * loading-indicator control and the showData and showLoadDataError callbacks.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

/**
 * 银行卡补充
 */

public interface BankSupplementContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();

        void hideLoadingIndicator();

        /**
         * Carries no payload, so the View cannot get the loaded data through this callback.
         */
        void showData();

        void showLoadDataError(int errorType, String errorMsg);

    }

    interface Presenter extends BasePresenter {

        void loadData();

    }

}
