/*
 * Pairs a view that shows a paged task list, with its loading, empty, error and end-of-list
 * states, with a presenter that loads either the first page or the next one.
 */
package com.renvetra.linRunShengPi.module.upphotovideo.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

public interface SampleContract {

  interface View extends BaseView<Presenter> {

    void setUserName(String name);

    void showLoadingTasks();

    void showLoadingTasksComplete();

    void showTasks(List<String> data);

    void showMoreTasks(List<String> data);

    void showNoTasks();

    void showLoadingTasksError(int code , String message);

  }

  interface Presenter extends BasePresenter {

    void getTasks(boolean showLoadingUI);

    void getMoreTasks();

  }

}
