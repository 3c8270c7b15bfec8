/*
 * Shows the banks a user can choose from, driven by a BankListPresenter under the
 * BankListContract. The activity builds the RecyclerView and its adapter and starts the first
 * load, and the presenter answers through the view callbacks below. Each callback swaps the
 * loading, error, no-data and list views by visibility. A page of ten or more items is treated as
 * full, and a shorter page ends load-more. The presenter is unsubscribed in onDestroy.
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

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.BankListBean;
import com.renvetra.linRunShengPi.module.mine.adapter.BankListAdapter;
import com.renvetra.linRunShengPi.module.mine.contract.BankListContract;
import com.renvetra.linRunShengPi.module.mine.presenter.BankListPresenter;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 银行列表
 */
public class BankListActivity extends BaseActivity implements BankListContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Single adapter for the bank rows: a first page replaces its data, and later pages append to
     * it.
     */
    private BankListAdapter mVersionUpAdapter;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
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
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @BindView(R.id.recyclerView)
    RecyclerView rvList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set only through setPresenter; every load call goes through it.
     */
    BankListContract.Presenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.bank_list;

    }

    @Override
    protected void getViews() {
        super.getViews();
        // Binds the annotated view fields to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Pull-to-refresh is turned off; this screen pages only through load-more.
        smartRefreshLayout.setEnableRefresh(false);
        setupToolBar(true, "选择银行");

        mVersionUpAdapter = new BankListAdapter();
        mVersionUpAdapter.openLoadAnimation(1);
        // The load-more footer uses the footer_load_more_null layout, with the loading, failure
        // and end views found inside it by these ids.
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

        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        // Adds a gap of height y1 above the first row and a gap of height y20 after the last row.
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());
        // presenter 通过 setPresenter 回传
        new BankListPresenter(this, this);
        // Loads the first page; the retry in setListeners makes the same call with a false second
        // argument.
        presenter.getListData(true, true);

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Tapping the error text retries the first page.
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getListData(true, false);
            }
        });

    }

    @Override
    public void setPresenter(BankListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only the loading view stays visible while the first page is fetched.
     */
    @Override
    public void isLoading() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void firstPageData(BankListBean bean) {
        List<BankListBean.ListBean> bList = bean.getList();

        // A null or empty list shows the no-data view instead of the list.
        if (bList == null || bList.size() == 0) {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);

        } else {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.GONE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mVersionUpAdapter.setNewData(bList);
            // Ten items count as a full page. With 10 or more items load-more stays open; with
            // fewer, such as 7, loadMoreEnd(false) ends paging.
            if (bList.size() >= 10) {
                mVersionUpAdapter.loadMoreComplete();
            } else {
                mVersionUpAdapter.loadMoreEnd(false);
            }
        }

    }

    @Override
    public void firstPageDataError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void addOrderPageData(BankListBean bean) {
        List<BankListBean.ListBean> mList = bean.getList();
        mVersionUpAdapter.addData(mList);
        // Load-more is re-enabled before the same ten-item rule decides whether more pages may
        // follow.
        mVersionUpAdapter.setEnableLoadMore(true);
        if (mList.size() >= 10) {
            mVersionUpAdapter.loadMoreComplete();
        } else {
            mVersionUpAdapter.loadMoreEnd(false);
        }

    }

    @Override
    public void showOrderPageError(int code, String msg) {
        // A failed later page keeps the rows already shown and only switches the footer to its
        // failure state.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        mVersionUpAdapter.loadMoreFail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's work when the screen closes.
        presenter.unsubscribe();
    }


}
