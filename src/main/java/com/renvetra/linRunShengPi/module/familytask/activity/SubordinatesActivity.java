/*
 * Shows a list of subordinates with a search bar, pull-to-refresh and paged loading, and lets the
 * user open a subordinate's profile, remaining tasks, a task dialog or their map position. Data
 * flows through SubordinatesTaskPresenter: the activity asks it for pages via getListData, passing
 * the keyword read back from the search bar, and the presenter calls back isLoading,
 * firstPageData, addOrderPageData or the error methods, which switch between the loading, empty,
 * error and list views. setListeners relies on the adapter, search fragment and presenter that
 * initViews creates. A location flag read in onStart decides whether the positioning action opens
 * the map or the settings screen.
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
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.config.SystemPreferences;
import com.renvetra.linRunShengPi.gloabl.IntentKeys;
import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.module.familytask.adapter.SubordinatesAdapter;
import com.renvetra.linRunShengPi.module.familytask.contract.SubordinatesTaskContract;
import com.renvetra.linRunShengPi.module.familytask.presenter.SubordinatesTaskPresenter;
import com.renvetra.linRunShengPi.module.mine.activity.MapActivity;
import com.renvetra.linRunShengPi.module.mine.activity.PersonInfoActivity;
import com.renvetra.linRunShengPi.module.mine.activity.SettingActivity;
import com.renvetra.linRunShengPi.util.DialogUtils;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the contract's View, so the presenter holds this activity and drives its display methods
 * with each page result or error.
 */
public class SubordinatesActivity extends BaseActivity implements SubordinatesTaskContract.View {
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
     * Assigned only through setPresenter, while the presenter is being built in initViews; every
     * getListData call and onDestroy dereference it.
     */
    SubordinatesTaskContract.Presenter presenter;
    private SubordinatesAdapter subordinatesAdapter;
    private SearchFragment searchFragment;
    /**
     * Location flag, null until the first onStart sets it; it is false only when the stored
     * KEY_GPS value is 2.
     */
    private Boolean mgps;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subordinates;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // ButterKnife.bind fills every @BindView field above from the inflated layout, so a
        // missing id fails at this point rather than at first use.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "下属");

        // The adapter starts empty; firstPageData replaces its whole list and addOrderPageData
        // appends to it.
        subordinatesAdapter = new SubordinatesAdapter(new ArrayList<>());
        subordinatesAdapter.openLoadAnimation(1);

        // Footer that the adapter shows while paging; the three ids pick the views inside
        // footer_load_more for the loading, failed and no-more states.
        subordinatesAdapter.setLoadMoreView(new LoadMoreView() {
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
        rvList.setAdapter(subordinatesAdapter);

        // Row spacing: header, divider and footer heights all come from dimension resources.
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());

        // The search bar is hidden by default in the layout setup and only made visible here.
        rlSearch.setVisibility(View.VISIBLE);
        searchFragment = SearchFragment.newInstance();

        // the presenter registers itself through setPresenter
        new SubordinatesTaskPresenter(this, this);
        // Initial request with an empty keyword; the second flag true asks for the first page, and
        // the third flag is true only in this call, unlike every later refresh.
        presenter.getListData("", true, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mgps ends up true for any stored KEY_GPS value other than 2, e.g. 0 or 1 gives true and
        // 2 gives false; reading it on each onStart picks up a value changed while the activity
        // was in the background.
        mgps = false;
        if (SystemPreferences.getInt(IntentKeys.KEY_GPS) == 2) {
            mgps = false;
        } else {
            mgps = true;
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subordinatesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data list, so the profile opened is the
                // row as loaded at tap time; activity_type is passed along unchanged.
                List<SubordinatesBean> data = subordinatesAdapter.getData();
                SubordinatesBean subordinatesBean = data.get(position);
                startActivity(new Intent(SubordinatesActivity.this, PersonInfoActivity.class)
                        .putExtra("activity_type", 22)
                        .putExtra("SubordinatesBean", subordinatesBean));
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page one with the current keyword; true as the second
                // argument selects the first page, while load-more passes false for the next one.
                presenter.getListData(getKeyword(), true, false);
            }
        });

        subordinatesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fetches the following page with the same keyword, so paging stays inside the
                // current search result.
                presenter.getListData(getKeyword(), false, false);
            }
        });

        subordinatesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvTask:
                        //剩余任务
                        Bundle bundle = new Bundle();
                        // The row's bean is cast to Serializable and carried in a Bundle for
                        // RemainingTaskActivity.
                        bundle.putSerializable("SubordinatesBean", (Serializable) subordinatesAdapter.getData().get(position));
                        ActivityRouter.routeTo(SubordinatesActivity.this, RemainingTaskActivity.class, bundle);
                        break;
                    case R.id.tvNumber:
                        SubordinatesBean subordinatesBean = subordinatesAdapter.getData().get(position);
                        // Opens the task dialog for this subordinate's account.
                        DialogUtils.showGetTaskDialog(SubordinatesActivity.this, subordinatesBean.getAccount());
                        break;
                    case R.id.tvPositioning:
                        // With the location flag off, the user is sent to SettingActivity with a
                        // toast asking to enable location instead of opening the map.
                        if (mgps) {
                            startActivity(new Intent(SubordinatesActivity.this, MapActivity.class)
                                    .putExtra("SubordinatesBean", (Serializable) subordinatesAdapter.getData().get(position)));
                        } else {
                            startActivity(new Intent(SubordinatesActivity.this, SettingActivity.class));
                            ToastUtilStance.getToastUtil().showToast(SubordinatesActivity.this, "请去设置开启定位");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a first-page error reuses whatever keyword is currently shown.
                presenter.getListData(getKeyword(), true, false);
            }
        });

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: hiding ivClear and restoring the placeholder before getListData
                // makes getKeyword return "" so the unfiltered list reloads.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                presenter.getListData(getKeyword(), true, false);
            }
        });

        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // Showing ivClear before setting the text makes getKeyword treat the input as a
                // real search even if it equals the placeholder "搜索".
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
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
    public void setPresenter(SubordinatesTaskContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoadingIndicator() {
        // Delegates to the dialog helpers in BaseActivity.
        showLoadingDialog();
    }

    @Override
    public void hideLoadingIndicator() {
        hideLoadingDialog();
    }

    @Override
    public void isLoading() {
        // Loading state: only vLoading is visible; the list, empty and error views are hidden.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void noData() {

    }

    @Override
    public void firstPageData(ArrayList<SubordinatesBean> bList) {
        // A null or empty first page shows the empty view; the refresh animation is finished in
        // both branches.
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

            subordinatesAdapter.setNewData(bList);
            smartRefreshLayout.setEnableRefresh(true);

            // Page-size rule of 10: a full page (e.g. 10 rows) keeps load-more armed, while a
            // short one (e.g. 7 rows) calls loadMoreEnd(false), marking the end with the end view
            // shown.
            if (bList.size() >= 10) {
                subordinatesAdapter.loadMoreComplete();
            } else {
                subordinatesAdapter.loadMoreEnd(false);
            }
            smartRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void firstPageDataError(int code, String msg) {
        // Error state replaces the list; code is not used, msg is shown as a toast, and tapping
        // tvLoadError retries.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);

        smartRefreshLayout.finishRefresh();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addOrderPageData(ArrayList<SubordinatesBean> bList) {
        // New rows are appended after the existing ones, then the same 10-row rule decides whether
        // more pages may follow.
        subordinatesAdapter.addData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        subordinatesAdapter.setEnableLoadMore(true);
        if (bList.size() >= 10) {
            subordinatesAdapter.loadMoreComplete();
        } else {
            subordinatesAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showOrderPageError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        // A next-page failure keeps the loaded rows visible and switches the footer to its fail
        // view.
        subordinatesAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    private String getKeyword() {
        // A placeholder text with a hidden clear icon means no search: "搜索" with ivClear GONE
        // gives "", while "搜索" with ivClear VISIBLE is returned as a keyword.
        String content = tvSearchContent.getText().toString();
        int visibility = ivClear.getVisibility();
        if (content.equals("搜索") && visibility == View.GONE) {
            content = "";
        }
        return content;
    }

    @Override
    public String getKeyWord() {
        // Lets the presenter read the same keyword the activity uses.
        return getKeyword();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its subscriptions once the activity is destroyed.
        presenter.unsubscribe();
    }
}
