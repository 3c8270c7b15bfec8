/*
 * Lists withdrawal records one page at a time. The presenter's callbacks feed a BaseQuickAdapter
 * that has load-more paging, and a SmartRefreshLayout pull reloads the list. The first load calls
 * getListData(true, true), a pull or a tap on the error text calls getListData(true, false), and
 * reaching the list end calls getListData(false, false). A page of 10 or more items leaves
 * load-more open, while a shorter page ends it. The first-page callbacks switch between the
 * loading, error, no-data and list panels.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.WithdrawList;
import com.renvetra.linRunShengPi.module.mine.adapter.MoneyRecordAdapter;
import com.renvetra.linRunShengPi.module.mine.contract.MoneyRecordContract;
import com.renvetra.linRunShengPi.module.mine.presenter.MoneyRecordPresenter;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Collections;
import java.util.List;

public class MoneyRecordActivity extends BaseActivity implements MoneyRecordContract.View {
  @BindView(R.id.ivLoadError)
  ImageView ivLoadError;
  @BindView(R.id.tvLoadError)
  TextView tvLoadError;
  @BindView(R.id.pbarLoading)
  ProgressBar pbarLoading;
  @BindView(R.id.tvLoading)
  TextView tvLoading;
  @BindView(R.id.vLoading)
  View vLoading;
  @BindView(R.id.ivNoData)
  ImageView ivNoData;
  @BindView(R.id.tvNoData)
  TextView tvNoData;
  @BindView(R.id.vNoData)
  ConstraintLayout vNoData;
  @BindView(R.id.recyclerView)
  RecyclerView rvList;
  @BindView(R.id.smartRefreshLayout)
  SmartRefreshLayout smartRefreshLayout;
  @BindView(R.id.tvLoadErrorTitle)
  TextView tvLoadErrorTitle;
  @BindView(R.id.vLoadError)
  ConstraintLayout vLoadError;

  /**
   * Assigned only in setPresenter; initViews calls getListData right after constructing
   * MoneyRecordPresenter. setListeners registers listeners on mVersionUpAdapter, so initViews must
   * run first.
   */
  MoneyRecordContract.Presenter presenter;

  private MoneyRecordAdapter mVersionUpAdapter;

  @BindView(R.id.textView)
  TextView textView;
  @BindView(R.id.tvRight)
  TextView tvRight;
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Override
  protected int getLayoutResId() {
    return R.layout.money_record;
  }

  @Override
  protected void getViews() {
    super.getViews();
    ButterKnife.bind(this);
  }

  @Override
  protected void initViews() {
    super.initViews();
    setupToolBar(true, "提现记录");

    mVersionUpAdapter = new MoneyRecordAdapter();
    mVersionUpAdapter.openLoadAnimation(MoneyRecordAdapter.ALPHAIN);

    // The ids below are looked up inside the footer_load_more_null row, not the activity layout,
    // even though vLoading and vLoadError share names with the activity's panels.
    mVersionUpAdapter.setLoadMoreView(new LoadMoreView() {
      @Override
      public int getLayoutId() {
        return R.layout.footer_load_more_null;
      }

      @Override
      protected int getLoadingViewId() {
        return R.id.vLoading;
      }

      @Override
      protected int getLoadFailViewId() {
        return R.id.vLoadError;
      }

      @Override
      protected int getLoadEndViewId() {
        return R.id.vLoadEnd;
      }
    });
    rvList.setLayoutManager(new LinearLayoutManager(this));
    rvList.setAdapter(mVersionUpAdapter);
    // The builder sets a y1-pixel header gap and a y20-pixel footer gap around the list items.
    HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
    //头部加一个空的decoration
    builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
            .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
    rvList.addItemDecoration(builder.build());

    // The presenter must exist before the getListData call on the next line.
    new MoneyRecordPresenter(this, this);
    presenter.getListData(true, true);

  }

  @Override
  protected void setListeners() {
    super.setListeners();
    // Retrying from the error text reloads the list the same way a pull-to-refresh does.
    tvLoadError.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        presenter.getListData(true, false);
      }
    });
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        presenter.getListData(true, false);
      }
    });
    // Fires when the adapter reaches its load-more footer. The (false, false) arguments separate
    // this request from the reloads above.
    mVersionUpAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        presenter.getListData(false, false);
      }
    });
  }

  @Override
  public void setPresenter(MoneyRecordContract.Presenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void isLoading() {
    vLoadError.setVisibility(View.GONE);
    vNoData.setVisibility(View.GONE);
    vLoading.setVisibility(View.VISIBLE);
    rvList.setVisibility(View.GONE);
  }

  @Override
  public void firstPageData(WithdrawList bean) {
    List<WithdrawList.ListBean> bList = bean.getList();
    if (bList == null || bList.size() == 0) {
      vLoadError.setVisibility(View.GONE);
      vNoData.setVisibility(View.VISIBLE);
      vLoading.setVisibility(View.GONE);
      rvList.setVisibility(View.GONE);
      smartRefreshLayout.finishRefresh();
      return;
    }
    vLoadError.setVisibility(View.GONE);
    vNoData.setVisibility(View.GONE);
    vLoading.setVisibility(View.GONE);
    rvList.setVisibility(View.VISIBLE);
    mVersionUpAdapter.setNewData(bList);

    smartRefreshLayout.setEnableRefresh(true);
    if (bList.size() >= 10) {
      mVersionUpAdapter.loadMoreComplete();
    } else {
      mVersionUpAdapter.loadMoreEnd(false);
    }
    smartRefreshLayout.finishRefresh();
  }

  @Override
  public void firstPageDataError(int code, String msg) {
    vLoadError.setVisibility(View.VISIBLE);
    vNoData.setVisibility(View.GONE);
    vLoading.setVisibility(View.GONE);
    rvList.setVisibility(View.GONE);
    smartRefreshLayout.finishRefresh();
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void addOrderPageData(WithdrawList bean) {

    List<WithdrawList.ListBean> bList = bean.getList();
    if (bList == null) {
      bList = Collections.emptyList();
    }
    mVersionUpAdapter.addData(bList);
    smartRefreshLayout.setEnableRefresh(true);
    mVersionUpAdapter.setEnableLoadMore(true);
    if (bList.size() >= 10) {
      mVersionUpAdapter.loadMoreComplete();
    } else {
      mVersionUpAdapter.loadMoreEnd(false);
    }
  }

  @Override
  public void showOrderPageError(int code, String msg) {
    vLoadError.setVisibility(View.GONE);
    vNoData.setVisibility(View.GONE);
    vLoading.setVisibility(View.GONE);
    mVersionUpAdapter.loadMoreFail();
    smartRefreshLayout.setEnableRefresh(true);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    presenter.unsubscribe();
  }
}
