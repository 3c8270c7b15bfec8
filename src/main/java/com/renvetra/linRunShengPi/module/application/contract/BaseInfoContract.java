/*
 * Declares a View with loading-indicator control and an isAlive query, paired with a Presenter
 * that adds nothing to BasePresenter.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

/**
 * 基本信息
 */

public interface BaseInfoContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();

        void hideLoadingIndicator();

        boolean isAlive();

    }

    interface Presenter extends BasePresenter {

    }

}
