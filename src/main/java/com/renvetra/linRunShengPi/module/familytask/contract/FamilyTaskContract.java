/*
 * Presenter and view pair that adds no methods beyond BasePresenter and BaseView.
 */
package com.renvetra.linRunShengPi.module.familytask.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface FamilyTaskContract {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView<Presenter> {

    }
}
