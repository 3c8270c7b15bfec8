/*
 * Pairs the main screen's view, with loading, error and update hooks, with a presenter that checks
 * for a new version and can cancel its pending requests.
 */
package com.renvetra.linRunShengPi.module.main.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

public interface MainContract {

    interface View extends BaseView<Presenter> {
        // 隐藏加载提示
        void hideLoadingIndicator();
        // 显示加载提示
        void showLoadingIndicator();
        //显示失败
        void showError(String msg);

        void toUP();
    }

    interface Presenter extends BasePresenter{
        //检查版本更新
        void isUpVersion();

        @Override
        void unsubscribe();
    }




}
