/*
 * Shows a searchable, paged list of credit-query rows in a RecyclerView inside a pull-to-refresh
 * layout, and opens detail screens from them. Every load goes through
 * `presenter.getListData(keyword, a, b)`: the first load, search and clear pass (true, true);
 * refresh and retry pass (true, false); load-more passes (false, false). Results return through
 * `firstPageData`, `addOrderPageData` and the error callbacks. These switch between the loading,
 * no-data, error and list views and advance the adapter's load-more footer. The keyword always
 * comes from `getKeyword()`, which reads the search bar's state.
 */
package com.renvetra.linRunShengPi.module.credit.activity;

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
import com.google.gson.Gson;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.CreditDetailBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.module.credit.adapter.CreditQueryListAdapter;
import com.renvetra.linRunShengPi.module.credit.contract.CreditQueryListContract;
import com.renvetra.linRunShengPi.module.credit.presenter.CreditQueryListPresenter;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CreditQueryListActivity extends BaseActivity implements CreditQueryListContract.View {

    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSearchContent)
    TextView tvSearchContent;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.llytSearch)
    LinearLayout llytSearch;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.recyclerView)
    RecyclerView rvList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Nothing in this class assigns this except `setPresenter`. `onCreate` therefore relies on the
     * presenter's constructor calling back into `setPresenter` before `getListData` is used.
     */
    CreditQueryListContract.Presenter presenter;
    private CreditQueryListAdapter mAdapter;
    /**
     * Created once in `initViews` and reused for every search, so `setListeners` must run after
     * `initViews` or this is still null.
     */
    private SearchFragment searchFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_credit_list;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Fills the `@BindView` fields; before this call they are all null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is not kept here; it becomes reachable only through the `setPresenter`
        // callback.
        new CreditQueryListPresenter(this, this);
        presenter.getListData(getKeyword(), true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page each time the activity returns to the foreground, so edits made
        // on the detail screens show up in the list.
        presenter.getListData(getKeyword(), true, true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "征信记录");
        // Starts empty; the first successful page replaces this list through `setNewData`.
        mAdapter = new CreditQueryListAdapter(new ArrayList<>());
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // These ids are looked up inside `footer_load_more`, not in the activity layout. That
        // layout must define `vLoading`, `vLoadError` and `vLoadEnd` for the footer states.
        mAdapter.setLoadMoreView(new LoadMoreView() {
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
        rvList.setAdapter(mAdapter);

        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        // Spacing comes from dimension resources, so the gaps scale with the screen instead of
        // using fixed pixels.
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());

        rlSearch.setVisibility(View.VISIBLE);
        searchFragment = SearchFragment.newInstance();
    }

    @Override
    public void setPresenter(CreditQueryListContract.Presenter presenter) {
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


    /**
     * Shows only the loading view and hides the list, empty and error views.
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
    protected void setListeners() {
        super.setListeners();

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear button is hidden before the keyword is read. With the placeholder text
                // and a hidden button, `getKeyword()` returns "", so the reload below fetches the
                // unfiltered list.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                presenter.getListData(getKeyword(), true, true);
            }
        });

        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // The clear button is made visible first so that the typed text counts as a
                // keyword. Even a search for the placeholder word itself then returns that word
                // instead of "".
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                presenter.getListData(getKeyword(), true, true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fires when the adapter's footer scrolls into view after `loadMoreComplete`; the
                // result arrives in `addOrderPageData` or `showOrderPageError`.
                presenter.getListData(getKeyword(),false,false);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The result lands in `firstPageData` or `firstPageDataError`, and both call
                // `finishRefresh` to stop the pull indicator.
                presenter.getListData(getKeyword(),true,false);
            }
        });

        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getListData(getKeyword(),true,false);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // `position` indexes the adapter's current data. `tvFen` asks the presenter for
                // that row's detail, which returns through `isSuccess`. `tvLook` opens
                // CreditPersionInfoActivity with the row's customer name under "title" and its
                // query id under "id".
                switch (view.getId()) {
                    case R.id.tvFen:
                        presenter.getData(mAdapter.getData().get(position).getQuery_id());
                        break;
                    case R.id.tvLook:
                        Bundle bundle = new Bundle();
                        bundle.putString("title",mAdapter.getData().get(position).getCustomer_name());
                        bundle.putInt("id",mAdapter.getData().get(position).getQuery_id());
                        ActivityRouter.routeTo(CreditQueryListActivity.this, CreditPersionInfoActivity.class,bundle);
                        break;
                }
            }
        });
    }

    @Override
    public void firstPageData(ArrayList<RowsBean> bList) {
        // Null and empty are treated alike and show the no-data view. `finishRefresh` is still
        // called before returning so that a pull-to-refresh does not stay stuck.
        if (bList == null || bList.size() == 0) {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh();
            return;
        } else {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.GONE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);

            mAdapter.setNewData(bList);
            smartRefreshLayout.setEnableRefresh(true);
            // Ten rows are treated as a full page. 10 or more rows reset the footer, so scrolling
            // down requests another page; 7 rows end loading. With `false`, BaseQuickAdapter keeps
            // the end footer visible.
            if (bList.size() >= 10) {
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.loadMoreEnd(false);
            }
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void firstPageDataError(int code, String msg) {
        // A first-page failure replaces the list with the error view, whose `tvLoadError` retries,
        // and shows the server message as a toast.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        ToastUtilStance.getToastUtil().showToast(CreditQueryListActivity.this, msg);
    }

    @Override
    public void addOrderPageData(ArrayList<RowsBean> bList) {
        // Appends to the rows already shown, unlike `firstPageData`, which replaces them, and uses
        // the same 10-row rule to decide whether to keep paging.
        mAdapter.addData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        mAdapter.setEnableLoadMore(true);
        if (bList.size() >= 10) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showOrderPageError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        // Only the footer switches to its failure state. The rows already loaded stay visible, and
        // the footer lets the user ask for the page again.
        mAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public String getKeyWord() {
        return getKeyword();
    }

    @Override
    public void isError() {

    }

    @Override
    public void isSuccess(OrderInfoTitleBean2 mOrderInfoTitleBean, CreditDetailBean creditDetailBean) {
        Gson gson = new Gson();
        gson.toJson(mOrderInfoTitleBean);
        // Only the credit detail is passed on, as a JSON string under "mCreditDetail", for
        // CreditEntryActivity to read back.
        String mCreditDetail = gson.toJson(creditDetailBean);
        Bundle bundle = new Bundle();
        bundle.putString("mCreditDetail", mCreditDetail);
        ActivityRouter.routeTo(CreditQueryListActivity.this, CreditEntryActivity.class, bundle);
    }

    @Override
    public boolean isActive() {
        // Reports false once the activity is destroyed, so callers can tell whether its views may
        // still be touched.
        return !isDestroyed();
    }

    /**
     * Returns the search bar's text as the keyword, or "" when the bar shows its placeholder with
     * the clear button hidden. It also returns "" if reading the views throws, for example while
     * `tvSearchContent` is not yet bound.
     */
    private String getKeyword() {
        String name = "";
        try {
            if (tvSearchContent.getText() != null) {
                name = tvSearchContent.getText().toString();
            }

            // Placeholder text with the clear button hidden means no keyword
            if (name.equals("搜索") && ivClear.getVisibility() == View.GONE) {
                name = "";
            }
        } catch (Exception e) {
            return "";
        }
        return name;
    }
}
