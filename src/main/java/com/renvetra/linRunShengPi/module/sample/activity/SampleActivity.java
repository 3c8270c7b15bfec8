/*
 * Hosts the sample screen and wires it to its presenter. onCreate builds a SamplePresenter, and
 * the presenter's constructor hands itself back through setPresenter, so mPresenter is set before
 * onResume asks for tasks. onDestroy tells the presenter to drop its pending subscriptions. The
 * contract's display callbacks are left empty here.
 */
package com.renvetra.linRunShengPi.module.sample.activity;

import android.os.Bundle;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.sample.contract.SampleContract;
import com.renvetra.linRunShengPi.module.sample.presenter.SamplePresenter;

import java.util.List;

public class SampleActivity extends BaseActivity implements SampleContract.View {

  /**
   * Assigned only through setPresenter, which the SamplePresenter constructor calls during
   * onCreate.
   */
  private SampleContract.Presenter mPresenter;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_sample;
  }

  @Override
  protected void getViews() {
    super.getViews();
  }

  @Override
  protected void initViews() {
    super.initViews();
  }

  @Override
  protected void setListeners() {
    super.setListeners();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new SamplePresenter(this, this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Passing false means the presenter loads only on its first call, so later resumes do not
    // reload the list.
    mPresenter.getTasks(false);
  }

  @Override
  protected void onDestroy() {
    // Disposes the presenter's Rx subscriptions before the activity is torn down.
    mPresenter.unsubscribe();
    super.onDestroy();
  }

  @Override
  public void setUserName(String userName) {
  }

  @Override
  public void setPresenter(SampleContract.Presenter presenter) {
    mPresenter = presenter;
  }

  @Override
  public void showTasks(List<String> tasks) {
  }

  @Override
  public void showMoreTasks(List<String> tasks) {
  }

  @Override
  public void showNoTasks() {
  }

  @Override
  public void showLoadingTasksError(int code, String msg) {
  }

  @Override
  public void showLoadingTasks() {
  }

  @Override
  public void showLoadingTasksComplete() {
  }
}
