/*
 * Pairs a view and a presenter for the car type search screen; neither side adds any method to the
 * base interfaces.
 */
package com.renvetra.linRunShengPi.module.evaluation.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

/**
 * SearchCarTypeContract
 * Describe: 搜索车型界面 契约类
 */
public interface SearchCarTypeContract {
    interface View extends BaseView<Presenter> {}
    interface Presenter extends BasePresenter {}
}
