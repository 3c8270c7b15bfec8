/*
 * Shows a paged list of RowsBean records that a HistoryFamilyContract presenter fetches, with
 * keyword search, pull-to-refresh and load-more. Search, clear, refresh, scrolling to the end,
 * retry and returning from the detail screen all call presenter.getListData with the keyword from
 * getKeyword. The presenter answers through the View callbacks, which switch between the loading,
 * no-data, error and list views and drive the adapter's load-more footer. The search state lives
 * only in tvSearchContent's text and ivClear's visibility. initViews must run before setListeners,
 * because the listeners use the adapter and search fragment that initViews creates.
 */
package com.renvetra.linRunShengPi.module.workspace.activity;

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
import com.renvetra.linRunShengPi.gloabl.IntentKeys;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.module.familytask.activity.OrderInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.adapter.CarMoneyInforListAdapter;
import com.renvetra.linRunShengPi.module.workspace.contract.HistoryFamilyContract;
import com.renvetra.linRunShengPi.module.workspace.presenter.HistoryFamilyPresenter;
import com.renvetra.linRunShengPi.util.DialogUtils;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 家访记录
 */

public class HistoryFamilyActivity extends BaseActivity implements HistoryFamilyContract.View {

    /**
     * Each View callback below leaves at most one of vLoading, vNoData and vLoadError visible, and
     * only a non-empty first page makes rvList visible.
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
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Assigned only in setPresenter, and every getListData call assumes it is already non-null.
     */
    HistoryFamilyContract.Presenter presenter;

    private RelativeLayout rlEmpty;
    private CarMoneyInforListAdapter mCarMoneyInforListAdapter;
    /**
     * Fixed to 5 in initViews and passed to the adapter as an int and to the presenter as the
     * string "5".
     */
    private int type;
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

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_historyfamily;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Falls back to the built-in heading only when no "title" extra is set, so an empty string
        // is still used as the title.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setupToolBar(true, title);
        } else {
            setupToolBar(true, "家访记录");
        }

        type = 5;

        mCarMoneyInforListAdapter = new CarMoneyInforListAdapter(new ArrayList<RowsBean>(), type);
        //设置依次出现的动画
        mCarMoneyInforListAdapter.openLoadAnimation(1);
        // Footer for load-more: the adapter switches between these three ids in footer_load_more
        // for its loading, failed and no-more states, driven by loadMoreComplete, loadMoreFail and
        // loadMoreEnd below.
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

        // Spacing is a y1-high gap before the first item, with y20 between items and after the
        // last one.
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());

        rlSearch.setVisibility(View.VISIBLE);
        searchFragment = SearchFragment.newInstance();
        // The presenter field is set only by setPresenter, so the next line relies on this
        // constructor handing the presenter back to this view. The first load uses an empty
        // keyword with both flags true.
        new HistoryFamilyPresenter(this, this, "" + type);
        presenter.getListData("", true, true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mCarMoneyInforListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RowsBean rowsBean = mCarMoneyInforListAdapter.getData().get(position);
                // Opens the detail screen for the tapped row with type 3 and expects a result
                // under ACTIVITY_NUMBER_ONE, so onActivityResult can reload the list.
                Intent intent = new Intent(HistoryFamilyActivity.this, OrderInfoActivity.class)
                        .putExtra("RowsBean", rowsBean).putExtra("type", 3);
                startActivityForResult(intent, IntentKeys.ACTIVITY_NUMBER_ONE);
            }
        });

        mCarMoneyInforListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tvNumber child is handled, opening a dialog with that row's customer
                // phone number; other child clicks do nothing.
                switch (view.getId()) {
                    case R.id.tvNumber:
                        RowsBean rowsBean = mCarMoneyInforListAdapter.getData().get(position);
                        DialogUtils.showGetTaskDialog(HistoryFamilyActivity.this, rowsBean.getCustomer_telephone());
                        break;
                }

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
                // The icon and text are reset before getKeyword runs, so it sees the placeholder
                // with ivClear hidden and returns an empty keyword, which reloads the unfiltered
                // list.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                presenter.getListData(getKeyword(), true, true);
            }
        });
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // Showing ivClear first makes getKeyword keep the typed text, even when the user
                // searched for the placeholder word itself.
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                presenter.getListData(getKeyword(), true, true);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh, the error retry and the return from the detail screen pass
                // false as the third flag, while the initial load and search changes pass true.
                presenter.getListData(getKeyword(), true, false);
            }
        });
        mCarMoneyInforListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is the only call passing false as the second flag. Its rows are
                // appended by addOrderPageData, while the first-page callback replaces the list.
                presenter.getListData(getKeyword(), false, false);
            }
        });

        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getListData(getKeyword(), true, false);
            }
        });
    }

    /**
     * Created in initViews; the search card's click listener and setListeners need it non-null.
     */
    private SearchFragment searchFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 111 result from the detail screen opened under ACTIVITY_NUMBER_ONE triggers a
        // reload, and the reload keeps the current search keyword.
        if (requestCode == IntentKeys.ACTIVITY_NUMBER_ONE && resultCode == 111) {
            presenter.getListData(getKeyword(), true, false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void setPresenter(HistoryFamilyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 展示加载进度条
     */
    @Override
    public void showLoadingIndicator() {
        showLoadingDialog();
    }

    /**
     * 隐藏加载进度条
     */
    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    @Override
    public void isLoading() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);

        // Hiding rvList keeps stale rows from showing while the first page loads.
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void noData() {

    }

    @Override
    public void firstPageData(ArrayList<RowsBean> bList) {
        // A null or empty first page shows the no-data panel. The refresh spinner is stopped on
        // both branches, so pull-to-refresh does not stay stuck.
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

            // setNewData replaces the old rows, so a search or refresh never appends to stale
            // results.
            mCarMoneyInforListAdapter.setNewData(bList);

            smartRefreshLayout.setEnableRefresh(true);
            // Ten rows is the full-page threshold. With 10 or more rows load-more stays armed,
            // while 7 rows, for example, marks the end, so the footer shows its no-more view and
            // no further request follows.
            if (bList.size() >= 10) {
                mCarMoneyInforListAdapter.loadMoreComplete();
            } else {
                mCarMoneyInforListAdapter.loadMoreEnd(false);
            }
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void firstPageDataError(int code, String msg) {
        // The full-screen error panel replaces the list, and its tvLoadError text acts as the
        // retry button wired in setListeners. msg is also shown as a toast.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addOrderPageData(ArrayList<RowsBean> bList) {
        mCarMoneyInforListAdapter.addData(bList);

        smartRefreshLayout.setEnableRefresh(true);
        mCarMoneyInforListAdapter.setEnableLoadMore(true);
        // The same 10-row rule as firstPageData decides whether loading more continues after the
        // appended rows.
        if (bList.size() >= 10) {
            mCarMoneyInforListAdapter.loadMoreComplete();
        } else {
            mCarMoneyInforListAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showOrderPageError(int code, String msg) {
        // A failed next page keeps rvList and its rows visible, and only the footer switches to
        // its fail view.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);

        mCarMoneyInforListAdapter.loadMoreFail();

        smartRefreshLayout.setEnableRefresh(true);
    }

    /**
     * The placeholder "搜索" with ivClear hidden means no keyword. For example, after a clear the
     * text is "搜索" with ivClear GONE, which gives "". After searching "abc" ivClear is VISIBLE,
     * which gives "abc".
     */
    private String getKeyword() {
        String keyword = tvSearchContent.getText().toString();
        int visibility = ivClear.getVisibility();
        if (keyword.equals("搜索") && visibility == View.GONE) {
            keyword = "";
        }
        return keyword;
    }

    @Override
    public String getKeyWord() {
        return getKeyword();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unsubscribe();
    }


}
