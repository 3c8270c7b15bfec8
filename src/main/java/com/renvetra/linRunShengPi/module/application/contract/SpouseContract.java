/*
 * Declares a Presenter that hands back a Spouse directly through getLocalSpouse, and a View
 * limited to showing and hiding a loading indicator.
 */
package com.renvetra.linRunShengPi.module.application.contract;

import com.renvetra.linRunShengPi.model.entity.Spouse;
import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

/**
 * 配偶
 */

public interface SpouseContract {

    interface View extends BaseView<Presenter> {

        void showLoadingIndicator();

        void hideLoadingIndicator();

    }

    interface Presenter extends BasePresenter {

        Spouse getLocalSpouse();

    }

}
