/*
 * Shows one subordinate's remaining tasks as a paged, searchable list and hands all loading to a
 * RemainingTaskContract presenter. initViews reads the SubordinatesBean from the starting Intent,
 * builds the adapter and the search dialog, creates the presenter and requests the first page.
 * setListeners then routes retry, pull-to-refresh, search, clear and load-more into
 * presenter.getListData with the current keyword. The presenter answers through the View
 * callbacks, which switch among the loading, no-data, error and list views and tell the adapter
 * whether more pages follow. The search text view doubles as the keyword state, which getKeyword
 * reads back.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.module.familytask.adapter.CarMoneyInforListAdapter;
import com.renvetra.linRunShengPi.module.familytask.contract.RemainingTaskContract;
import com.renvetra.linRunShengPi.module.familytask.presenter.RemainingTaskPresenter;
import com.renvetra.linRunShengPi.util.DialogUtils;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 亲属 - 剩余任务
 */
public class RemainingTaskActivity extends BaseActivity implements RemainingTaskContract.View {
    /**
     * Views bound from activity_remaintask. isLoading and each first-page callback leave exactly
     * one of vLoading, vNoData, vLoadError and rvList visible.
     */
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    /**
     * Bound to R.id.recyclerView, although the field is named rvList.
     */
    @BindView(R.id.recyclerView)
    RecyclerView rvList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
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

    /**
     * Created in initViews and reused for every search. setListeners attaches its callback, so
     * initViews must run before setListeners.
     */
    private SearchFragment searchFragment;
    RemainingTaskContract.Presenter presenter;
    /**
     * Holds the rows on screen. Positions passed to the click callbacks are looked up in its
     * getData() list.
     */
    private CarMoneyInforListAdapter mCarMoneyInforListAdapter;
    private RelativeLayout rlEmpty;

    /**
     * Read from the Intent extra "SubordinatesBean". initViews uses its name for the title and its
     * id for the presenter without a null check, so the starting Intent must carry that extra.
     */
    private SubordinatesBean mSubordinatesBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_remaintask;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSubordinatesBean = (SubordinatesBean) getIntent().getSerializableExtra("SubordinatesBean");
        setupToolBar(true, mSubordinatesBean.getName() + "的剩余任务");
        // Starts empty. Rows arrive later through firstPageData and addOrderPageData.
        mCarMoneyInforListAdapter = new CarMoneyInforListAdapter(new ArrayList<>(), -2);
        mCarMoneyInforListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // These footer ids resolve inside footer_load_more, not in the activity layout, even
        // though vLoading and vLoadError share names with this activity's state views. The adapter
        // switches among them while loading, after loadMoreFail and after loadMoreEnd.
        mCarMoneyInforListAdapter.setLoadMoreView(new LoadMoreView() {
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
        rvList.setAdapter(mCarMoneyInforListAdapter);

        // Dimension y20 sets both the gap between rows and the space after the last row.
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());
        searchFragment = SearchFragment.newInstance();

        // the presenter registers itself through setPresenter
        new RemainingTaskPresenter(this, this, mSubordinatesBean.getId());

        // Requests the first page. This call needs presenter to be non-null, and that holds only
        // once the constructor above has called setPresenter.
        presenter.getListData(getKeyword(), true, true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after a first-page error asks for the first page again, but passes
                // false as the last argument, unlike the initial load.
                presenter.getListData(getKeyword(), true, false);
            }
        });

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting both the placeholder text and the hidden clear icon is what getKeyword
                // treats as no keyword, so the reload that follows is unfiltered.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                presenter.getListData(getKeyword(), true, true);
            }
        });
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // Showing the clear icon marks the text as a real keyword, even if the user typed
                // the placeholder word itself.
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                presenter.getListData(getKeyword(), true, true);
            }
        });
        mCarMoneyInforListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This is the only call that passes false as the second argument.
                presenter.getListData(getKeyword(), false, false);
            }
        });
        mCarMoneyInforListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen with type 3 and the tapped row. The cast throws at
                // runtime unless RowsBean is Serializable.
                startActivity(new Intent(RemainingTaskActivity.this, OrderInfoActivity.class).putExtra("type", 3).putExtra("RowsBean", (Serializable) mCarMoneyInforListAdapter.getData().get(position)));
            }
        });
        mCarMoneyInforListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the tvNumber child is handled; a click on any other child id falls
                    // through the switch with no effect. The row's customer telephone is passed to
                    // the dialog.
                    case R.id.tvNumber: {
                        RowsBean rowsBean = mCarMoneyInforListAdapter.getData().get(position);
                        String customer_telephone = rowsBean.getCustomer_telephone();
                        DialogUtils.showGetTaskDialog(RemainingTaskActivity.this,
                                customer_telephone);
                        break;//电话
                    }
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the first page with the current keyword. finishRefresh
                // is called from firstPageData and firstPageDataError, not here.
                presenter.getListData(getKeyword(), true, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setPresenter(RemainingTaskContract.Presenter presenter) {
        // Every presenter call in this class goes through the field stored here.
        this.presenter = presenter;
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
        // Shows only the loading view, hiding the list as well as the error and no-data views.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void firstPageData(ArrayList<RowsBean> bList) {
        // A null list is handled the same as an empty one: the no-data view is shown and the
        // refresh ends.
        if (bList != null && bList.size() != 0) {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.GONE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mCarMoneyInforListAdapter.setNewData(bList);
            smartRefreshLayout.setEnableRefresh(true);
            // A page of 10 or more rows leaves load-more open for another request. A shorter page,
            // say 7 rows, is taken as the last one, and loadMoreEnd(false) shows the end footer
            // rather than hiding it.
            if (bList.size() >= 10) {
                mCarMoneyInforListAdapter.loadMoreComplete();
            } else {
                mCarMoneyInforListAdapter.loadMoreEnd(false);
            }
            smartRefreshLayout.finishRefresh();
        } else {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void firstPageDataError(int code, String msg) {
        // Shows the full-screen error view, whose tvLoadError retries the first page, plus a toast
        // with msg.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addOrderPageData(ArrayList<RowsBean> bList) {
        // Appends to the existing rows instead of replacing them. The same 10-row rule as
        // firstPageData decides whether another page may follow.
        mCarMoneyInforListAdapter.addData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        mCarMoneyInforListAdapter.setEnableLoadMore(true);
        if (bList.size() >= 10) {
            mCarMoneyInforListAdapter.loadMoreComplete();
        } else {
            mCarMoneyInforListAdapter.loadMoreEnd(false);
        }
    }

    /**
     * A failed next page leaves the current rows in place and lets the adapter show its fail
     * footer through loadMoreFail. The full-screen state views are hidden.
     */
    @Override
    public void showOrderPageError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        mCarMoneyInforListAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    /**
     * Example: after a clear, the text reads 搜索 and ivClear is gone, so the keyword is "". After a
     * search for 搜索 itself, ivClear is visible, so "搜索" is returned as a real keyword. Both
     * conditions are needed to tell these two cases apart.
     */
    private String getKeyword() {
        String keyword = tvSearchContent.getText().toString();
        int keywordClear = ivClear.getVisibility();
        if (keyword.equals("搜索") && keywordClear == View.GONE) {
            keyword = "";
        }
        return keyword;
    }

    /**
     * Gives the presenter, through the contract, the same keyword that getKeyword computes.
     */
    @Override
    public String getKeyWord() {
        return getKeyword();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. presenter must already be set by then, which initViews
        // ensures.
        presenter.unsubscribe();
    }
}
