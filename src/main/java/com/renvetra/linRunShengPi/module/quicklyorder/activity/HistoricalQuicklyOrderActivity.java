/*
 * Shows a searchable, paged list of historical quick orders with pull-to-refresh and load-more,
 * and opens a response screen when a row's handle button is tapped. initViews builds the adapter,
 * footer and dividers, creates the presenter and requests the first page. setListeners wires
 * search, clear, refresh, retry and load-more, and each of them asks the presenter for data with
 * the keyword from getKeyword. The presenter answers through the view callbacks, which switch
 * between the loading, no-data, error and list views and drive the adapter's load-more footer.
 * setListeners uses searchFragment and the adapter, so initViews must have run before it.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.quicklyorder.adapter.HistoryQuicketOrderAdapter;
import com.renvetra.linRunShengPi.module.quicklyorder.constract.HistoryQuicketOrderContract;
import com.renvetra.linRunShengPi.module.quicklyorder.model.entity.OrderInfoData;
import com.renvetra.linRunShengPi.module.quicklyorder.presenter.HistoryQuicketOrderPresenter;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

//快单审批--历史快单
public class HistoricalQuicklyOrderActivity extends BaseActivity implements HistoryQuicketOrderContract.View {

    /**
     * Plain View rather than a typed widget; isLoading shows it, and a first page or a first-page
     * error hides it again.
     */
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSearchContent)
    TextView tvSearchContent;
    @BindView(R.id.llytSearch)
    LinearLayout llytSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Shown only when the first page comes back null or empty.
     */
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    /**
     * Shown only when the first-page request fails; its tvLoadError child retries that request.
     */
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Assigned only in setPresenter, which this class never calls itself, so every use of
     * mPresenter depends on the presenter registering itself.
     */
    private HistoryQuicketOrderContract.Presenter mPresenter;
    private HistoryQuicketOrderAdapter historyQuicketOrderAdapter;
    /**
     * Created once in initViews and reused for every search; setListeners attaches its search
     * callback.
     */
    private SearchFragment searchFragment;

    private RelativeLayout rlEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_quicklist_state;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // initViews reads these annotated fields, so they must be bound before it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true,"历史订单");
        // Starts with an empty list; firstPageData replaces it and addOrderPageData appends to it.
        historyQuicketOrderAdapter = new HistoryQuicketOrderAdapter(new ArrayList<OrderInfoData>(),this);
        historyQuicketOrderAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The footer layout holds three state views whose ids are returned below, and the adapter
        // shows the one that matches loading, failed or ended.
        historyQuicketOrderAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.footer_load_more;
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
        rvList.setAdapter(historyQuicketOrderAdapter);
        // Spacing of y1 above the first item, y20 between items and y20 after the last, read in
        // pixels from dimension resources.
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());
        rlSearch.setVisibility(View.VISIBLE);

        searchFragment = SearchFragment.newInstance();
        // The presenter is created but not stored here, so mPresenter must already be set through
        // setPresenter before the start call on the next line.
        new HistoryQuicketOrderPresenter(this, this);
        //请求数据
        mPresenter.start();
        // Empty keyword with both flags true is the screen's first request. Search and clear use
        // the same flag pair, pull-to-refresh and retry pass true,false, and load-more passes
        // false,false.
        mPresenter.getListData("",true,true);

        historyQuicketOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               Bundle bundle;
               switch (view.getId()) {
                   case R.id.btnHandle:
                       bundle = new Bundle();
                       // The position indexes the adapter's data directly, so the tapped row's
                       // order id goes to the response screen along with flag "0".
                       bundle.putString("id",historyQuicketOrderAdapter.getData().get(position).getOrderId());
                       bundle.putString("flag","0");
                       //处理
                       ActivityRouter.routeTo(HistoricalQuicklyOrderActivity.this,
                               QuicklyResponseActivity.class,
                               bundle);
                       break;
                       default:
                          break;
               }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP removes any activities above an existing QuicklyOrderActivity in the task.
        // SINGLE_TOP lets that instance receive this intent instead of being recreated. The
        // toolbar's navigation button does the same.
        Intent intent = new Intent(this, QuicklyOrderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Turns the search box text into the request keyword, treating the placeholder "搜索" as no
     * keyword only while the clear icon is hidden. For example, text "搜索" with ivClear gone gives
     * "", but a real search for "搜索" makes ivClear visible and keeps "搜索".
     */
    private String getKeyword() {
        String keyword = tvSearchContent.getText().toString();
        int visibility = ivClear.getVisibility();
        if(keyword.equals("搜索") && visibility == View.GONE){
            keyword = "";
        }
        return keyword;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon is hidden before the text is reset, so getKeyword reads the placeholder
                // as empty and the list reloads without a filter.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                mPresenter.getListData(getKeyword(),true,true);
            }
        });

        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // The clear icon is shown first, so getKeyword returns the typed keyword even when
                // it equals the placeholder text.
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                mPresenter.getListData(getKeyword(),true,true);
            }
        });

        historyQuicketOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page with the same keyword; the answer arrives in
                // addOrderPageData or showOrderPageError.
                mPresenter.getListData(getKeyword(), false, false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads the first page with the current keyword. The result lands in
                // firstPageData or firstPageDataError, and both of them stop the refresh
                // animation.
                mPresenter.getListData(getKeyword(),true,false);
            }
        });
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getListData(getKeyword(),true,false);
            }
        });
        historyQuicketOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HistoricalQuicklyOrderActivity.this, QuicklyOrderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoadingIndicator() {
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    /**
     * Shows only the full-screen loading view and hides the list, empty and error views.
     */
    @Override
    public void isLoading() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void noData() {

    }

    @Override
    public void firstPageData(ArrayList<OrderInfoData> bList) {
        if (bList != null && bList.size() != 0) {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.GONE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            historyQuicketOrderAdapter.setNewData(bList);
            smartRefreshLayout.setEnableRefresh(true);
            // Ten items count as a full page. With 10 or more, load-more stays open for the next
            // page; with 7 items, say, loading ends and the footer shows its end view.
            if (bList.size() >= 10) {
                historyQuicketOrderAdapter.loadMoreComplete();
            } else {
                historyQuicketOrderAdapter.loadMoreEnd(false);
            }
            smartRefreshLayout.finishRefresh();
        }else{
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void firstPageDataError(int code, String msg) {
        // Shows the error view in place of the list and stops refreshing; code and msg are not
        // displayed.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void addOrderPageData(ArrayList<OrderInfoData> bList) {
        historyQuicketOrderAdapter.addData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        historyQuicketOrderAdapter.setEnableLoadMore(true);
        if (bList.size() >= 10) {
            historyQuicketOrderAdapter.loadMoreComplete();
        } else {
            historyQuicketOrderAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showOrderPageError(int code, String msg) {
        // Leaves the list as it is, marks the load-more footer as failed so it shows its own
        // vLoadError view, and allows pull-to-refresh again.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        historyQuicketOrderAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public String getKeyWord() {
        return getKeyword();
    }

    @Override
    public boolean isActive() {
        // Always reports the view as active, whatever the lifecycle state.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    public void setPresenter(HistoryQuicketOrderContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
