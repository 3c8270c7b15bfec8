/*
 * Pairs the sample screen's view callbacks with its presenter operations. The presenter loads a
 * first page or further pages, then reports back through showTasks, showMoreTasks, showNoTasks,
 * the loading signals or an error code and message.
 */
package com.renvetra.linRunShengPi.module.sample.contract;

import com.renvetra.linRunShengPi.mvp.BasePresenter;
import com.renvetra.linRunShengPi.mvp.BaseView;

import java.util.List;

public interface SampleContract {

  interface View extends BaseView<Presenter> {

    void showTasks(List<String> task);

    void showMoreTasks(List<String> task);

    void showNoTasks();

    void showLoadingTasksError(int code, String msg);

    void showLoadingTasks();

    void showLoadingTasksComplete();

    void setUserName(String name);
  }

  interface Presenter extends BasePresenter {

    void getTasks(boolean forceUpdate);

    void getMoreTasks();
  }

}
