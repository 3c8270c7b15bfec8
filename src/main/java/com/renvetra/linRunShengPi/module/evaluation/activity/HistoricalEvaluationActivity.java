/*
 * Displays a searchable, paged list of history evaluations and switches between loading, empty,
 * error and list states as the presenter reports back. initViews builds the adapter, its load-more
 * footer and list spacing, then requests the first page with an empty keyword. setListeners wires
 * search, clear, pull-to-refresh, load-more and error retry, and each calls getListData with the
 * keyword read back from the search bar. Results come back through the
 * HistoryEvaluationContract.View callbacks: firstPageData and firstPageDataError for a fresh list,
 * addOrderPageData and showOrderPageError for appended pages. The search text view is the only
 * place the current keyword is kept.
 */
package com.renvetra.linRunShengPi.module.evaluation.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.evaluation.adapter.HistoryEvaluationAdapter;
import com.renvetra.linRunShengPi.module.evaluation.contract.HistoryEvaluationContract;
import com.renvetra.linRunShengPi.module.evaluation.model.entity.HistoryEvaluationBean;
import com.renvetra.linRunShengPi.module.evaluation.presenter.HistoryEvaluationPresenter;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 历史评估
 *
 */
public class HistoricalEvaluationActivity extends BaseActivity implements HistoryEvaluationContract.View {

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
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout rlEmpty;
    /**
     * Assigned only in setPresenter; every getListData call in this class depends on it being
     * non-null by then.
     */
    private HistoryEvaluationContract.Presenter mPresenter;
    /**
     * Keyword entry dialog, created in initViews; its result arrives through the OnSearchClick
     * listener set in setListeners.
     */
    private SearchFragment searchFragment;
    private HistoryEvaluationAdapter historyEvaluationAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history_evaluation_state;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Fills the @BindView fields from this activity's views; they stay null until this runs,
        // so the layout from getLayoutResId must already be in place.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "历史评估");

        historyEvaluationAdapter = new HistoryEvaluationAdapter(new ArrayList<>(), this);
        historyEvaluationAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Footer ids are resolved inside footer_load_more, so vLoading and vLoadError here name
        // that layout's views, not the activity fields of the same name; the adapter shows one of
        // the three as loadMoreComplete, loadMoreFail or loadMoreEnd is called.
        historyEvaluationAdapter.setLoadMoreView(new LoadMoreView() {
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
        rvList.setAdapter(historyEvaluationAdapter);
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        // Header, divider and footer heights are read as pixel sizes from dimension resources, so
        // they follow the device's resource set.
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());

        rlSearch.setVisibility(View.VISIBLE);
        searchFragment = SearchFragment.newInstance();
        // The new presenter is not stored here; mPresenter is assigned only in setPresenter, and
        // the next line needs it set.
        new HistoryEvaluationPresenter(this, this);
        // The first load uses an empty keyword, matching what getKeyword returns while the
        // placeholder is shown.
        mPresenter.getListData("",true,true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter is created here only if none was registered during super.onCreate, so an
        // existing one is reused rather than replaced before start().
        if (mPresenter == null) {
            new HistoryEvaluationPresenter(this, this);
        }
        mPresenter.start();
    }

    // The placeholder text with the clear button hidden means no keyword
    private String getKeyword() {
        String text = tvSearchContent.getText().toString();
        int visibility = ivClear.getVisibility();
        // A search for the literal word 搜索 leaves ivClear visible, so that text is still returned
        // as the keyword; only the placeholder state yields an empty string.
        if (text.equals("搜索") && visibility == View.GONE) {
            text = "";
        }
        return text;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // searchFragment and historyEvaluationAdapter are created in initViews, so this method
        // must run after it or these registrations hit null.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring the placeholder and hiding the clear button before the reload makes
                // getKeyword return an empty string for it.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                mPresenter.getListData(getKeyword(), true, true);
            }
        });
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // The clear button is shown before the keyword is read back, so getKeyword returns
                // the entered text even when it equals the placeholder.
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                mPresenter.getListData(getKeyword(), true, true);

            }
        });
        historyEvaluationAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is the only caller passing false as the second argument; refresh and
                // error retry pass true, false, while search, clear and the initial load pass
                // true, true.
                mPresenter.getListData(getKeyword(), false, false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getListData(getKeyword(), true, false);
            }
        });
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the full-screen error view uses the same arguments as
                // pull-to-refresh.
                mPresenter.getListData(getKeyword(), true, false);
            }
        });
        historyEvaluationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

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

    @Override
    public void isLoading() {
        // Shows only the full-screen loading view; firstPageData and firstPageDataError each hide
        // it again.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void noData() {

    }

    @Override
    public void firstPageData(ArrayList<HistoryEvaluationBean> bList) {
        // Null and empty lists are handled alike: the no-data view replaces the list.
        if (bList == null || bList.size() == 0) {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh();
        } else {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.GONE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            historyEvaluationAdapter.setNewData(bList);
            smartRefreshLayout.setEnableRefresh(true);
            // With 10 or more items, load-more stays open and reaching the end calls
            // onLoadMoreRequested; with fewer, e.g. 7, the end footer is shown and no further page
            // is requested.
            if(bList.size()>= 10){
                historyEvaluationAdapter.loadMoreComplete();

            }else{
                historyEvaluationAdapter.loadMoreEnd(false);
            }

            // finishRefresh is called in each first-page outcome, so a pull-to-refresh spinner
            // stops whether the page was empty, filled or failed.
            smartRefreshLayout.finishRefresh();

        }
    }

    @Override
    public void firstPageDataError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();

    }

    @Override
    public void addOrderPageData(ArrayList<HistoryEvaluationBean> bList) {
        // Appends to the current list rather than replacing it; the same 10-item rule as
        // firstPageData decides whether load-more stays open.
        historyEvaluationAdapter.addData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        historyEvaluationAdapter.setEnableLoadMore(true);
        if(bList.size()>= 10){
            historyEvaluationAdapter.loadMoreComplete();

        }else{
            historyEvaluationAdapter.loadMoreEnd(false);
        }

    }

    @Override
    public void showOrderPageError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        // The list stays visible; only the footer switches to its fail view, which
        // BaseQuickAdapter lets the user tap to request the page again.
        historyEvaluationAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public String getKeyWord() {
        // Hands the presenter the same keyword the listeners use, with the placeholder mapped to
        // an empty string.
        return getKeyword();
    }

    @Override
    public boolean isActive() {
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.unsubscribe();
    }

    @Override
    public void setPresenter(HistoryEvaluationContract.Presenter presenter) {
        // The only place mPresenter is assigned.
        mPresenter = presenter;
    }
}
