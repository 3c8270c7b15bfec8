/*
 * Shows, as a list, the items carried by a WorkCreditBean received through EventBus. initViews
 * sets the toolbar title and registers the activity, and onDestroy unregisters it. Because the
 * subscriber is sticky, a bean posted before registration is still delivered, on the main thread.
 * eventBusReceive stores the bean, sets up the RecyclerViewFinal with its adapter and row spacing,
 * then collects the TongDun entries' list items into listBeans and hands them to the adapter.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.module.familytask.adapter.TongDunItemAdapter;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TongDunDetailActivity extends BaseActivity {

  @BindView(R.id.textView)
  TextView textView;
  @BindView(R.id.tvRight)
  TextView tvRight;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.ivNoData)
  ImageView ivNoData;
  @BindView(R.id.tvNoData)
  TextView tvNoData;
  @BindView(R.id.vNoData)
  ConstraintLayout vNoData;
  @BindView(R.id.rvList)
  RecyclerViewFinal rvList;
  private TongDunItemAdapter mAdapter;
  WorkCreditBean data;
  /**
   * Rows given to the adapter. It starts empty when the activity is created, and eventBusReceive
   * appends to it.
   */
  List<WorkCreditBean.TongDunBean.ListBean> listBeans = new ArrayList<>();
  private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
  private TextView textView1;
  private TextView textView2;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_tongdun_list;
  }

  @Override
  protected void initViews() {
    super.initViews();
    setupToolBar(true, "同盾多头借贷详情");
    EventBus.getDefault().register(this);
  }

  @Override
  protected void getViews() {
    super.getViews();
    ButterKnife.bind(this);
  }

  /**
   * Not an override. It delegates straight to the base class's setListeners and adds no listeners
   * of its own.
   */
  protected void setListenersEvent() {
    super.setListeners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initViews, so the destroyed activity stops receiving events.
    EventBus.getDefault().unregister(this);
  }

  // receives the credit data posted as a sticky event
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void eventBusReceive(WorkCreditBean data) {
    this.data = data;
    rvList.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new TongDunItemAdapter(this);
    mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    rvList.setLayoutManager(new LinearLayoutManager(this));
    rvList.setAdapter(mAdapter);

    // Rows are spaced y2 apart here, with y1 above the first row and y20 after the last.
    HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
    builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
      .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y2))
      .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
    rvList.addItemDecoration(builder.build());

    // Takes the first entry's items whenever TongDun has at least one entry, and the second
    // entry's items only when it has exactly two. For example, entries holding 3 and 4 items give
    // 7 rows, while with three entries only the first entry's items are shown.
    if (data.getTongDun() != null && data.getTongDun().size() > 0) {
      for (int i = 0; i < data.getTongDun().get(0).getList().size(); i++) {
        listBeans.add(data.getTongDun().get(0).getList().get(i));
      }
    }
    if (data.getTongDun() != null && data.getTongDun().size() == 2) {

      for (int i = 0; i < data.getTongDun().get(1).getList().size(); i++) {
        listBeans.add(data.getTongDun().get(1).getList().get(i));
      }
    }
    mAdapter.setNewData(listBeans);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }
}
