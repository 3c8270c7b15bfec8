/*
 * Defines the two sides of a paged task list screen: the View shows loading, error, empty,
 * first-page and appended-page states, and the Presenter loads either the first page or the next
 * one.
 */
package com.renvetra.linRunShengPi.module.common.upload.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

public interface SampleContract {
    interface View extends BaseView<Presenter> {
        void setUserName(String name);

        void showLoadingTasks();

        void showLoadingTasksComplete();

        void showLoadingTasksError(int errCode, String errMsg);

        void showNoTasks();

        void showTasks(List<String> tasks);

        void showMoreTasks(List<String> tasks);
    }

    interface Presenter extends BasePresenter {
        void getTasks(boolean forceUpdate);

        void getMoreTasks();
    }
}
