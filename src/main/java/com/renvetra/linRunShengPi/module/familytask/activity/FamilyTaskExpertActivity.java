/*
 * Displays a searchable, paged list of task rows and lets the user open, assign, claim, call about
 * or visit a task from it. The activity is the view side of a WaitHandleContract presenter. Each
 * load goes through presenter.getListData with the keyword from the search box. The presenter
 * answers through firstPageData, addOrderPageData or the two error callbacks, and these switch
 * between the loading, empty, error and list views. The search state is held only by
 * tvSearchContent's text and ivClear's visibility, which getKeyword reads on every request. Each
 * listener calls the presenter directly, so it must be set before the first user action.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.module.familytask.adapter.CarMoneyInforListAdapter;
import com.renvetra.linRunShengPi.module.familytask.contract.WaitHandleContract;
import com.renvetra.linRunShengPi.module.familytask.presenter.FamilyTaskExpertPresenter;
import com.renvetra.linRunShengPi.util.DialogUtils;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FamilyTaskExpertActivity extends BaseActivity implements WaitHandleContract.View {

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
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Assigned only in setPresenter; nothing in this class assigns it directly.
     */
    WaitHandleContract.Presenter presenter;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSearchContent)
    TextView tvSearchContent;
    @BindView(R.id.llytSearch)
    LinearLayout llytSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    /**
     * Fixed to 2 in initViews and passed both to the adapter and, as the string "2", to the
     * presenter.
     */
    private int type;
    /**
     * Owns the displayed rows; item and child click handlers index into its getData() with the
     * clicked adapter position.
     */
    private CarMoneyInforListAdapter mAdapter;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    /**
     * Created once in initViews and shown again for every search; its callback writes the chosen
     * keyword into tvSearchContent.
     */
    private SearchFragment searchFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_family_task_expert;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the first page with the current keyword whenever the activity receives a new
        // intent; the intent's extras are not read here.
        presenter.getListData(getKeyword(), true, true);
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //MobclickAgent 页面统计代码
        MobclickAgent.onPageStart("AdActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //onPageEnd 在 MobclickAgent.onPause 之前调用
        MobclickAgent.onPageEnd("AdActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because presenter is only non-null once setPresenter has run.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();


        type = 2;

        // A missing "title" extra falls back to the fixed default title.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setupToolBar(true, title);
        } else {
            setupToolBar(true, "家访任务");
        }

        // Starts empty; rows arrive only through setNewData and addData in the presenter callbacks
        // below.
        mAdapter = new CarMoneyInforListAdapter(new ArrayList<RowsBean>(), type);
        mAdapter.openLoadAnimation(1);
        // Supplies the footer layout and the ids of its loading, failed and end views, which the
        // adapter switches between as load-more runs, fails or ends.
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

        // Spacing comes from the y1 and y20 dimension resources: y1 above the first row, y20
        // between rows and after the last one.
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());

        searchFragment = SearchFragment.newInstance();

        // The new object is not stored here; since presenter is only assigned in setPresenter, the
        // next line depends on that having happened while this constructor ran.
        new FamilyTaskExpertPresenter(this, this, type + "");
        // First load: the keyword is "" unless the search box already holds a search.
        presenter.getListData(getKeyword(), true, true);
    }

    /**
     * The box text is the keyword, except that the placeholder "搜索" together with a hidden clear
     * button means no search and yields "". A search for that literal word still works, because
     * OnSearchClick makes ivClear visible first.
     */
    private String getKeyword() {
        String searchContent = tvSearchContent.getText().toString();
        int clearVisibility = ivClear.getVisibility();
        if (searchContent.equals("搜索") && clearVisibility == View.GONE) {
            searchContent = "";
        }

        return searchContent;
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped row with request code 11, type 1 and this
                // activity's name as the return target.
                RowsBean rowsBean = mAdapter.getData().get(position);
                Logger.i("getData", rowsBean.getWork_id());

                startActivityForResult(new Intent(FamilyTaskExpertActivity.this, OrderInfoActivity.class)
                        .putExtra("RowsBean", rowsBean)
                        .putExtra("type", 1)
                        .putExtra("ResultActivity", "FamilyTaskExpertActivity"), 11);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RowsBean rowsBean = mAdapter.getData().get(position);
                // Dispatches on which child view of the row was tapped; any other id does nothing.
                switch (view.getId()) {
                    case R.id.tvFen:
                        MobclickAgent.onEvent(FamilyTaskExpertActivity.this, "HomeVisitTaskList_Assignment");
                        startActivity(new Intent(FamilyTaskExpertActivity.this, SubordinatesTaskActivity.class)
                                .putExtra("Title", "分派任务")
                                .putExtra("RowsBean", rowsBean));
                        break;
                    case R.id.tvLin:
                        MobclickAgent.onEvent(FamilyTaskExpertActivity.this, "HomeVisitTaskList_Receive");
                        // Only the position is passed. The row is looked up when the dialog
                        // opens, so a later reload cannot change which task is claimed.
                        showGetTaskDialog(position);
                        break;
                    case R.id.tvNumber:
                        final RowsBean data = mAdapter.getData().get(position);
                        final String customer_telephone = data.getCustomer_telephone();
                        // Passes the row's customer telephone to DialogUtils; unlike the other
                        // actions, no analytics event is sent.
                        DialogUtils.showGetTaskDialog(FamilyTaskExpertActivity.this, customer_telephone);
                        break;
                    case R.id.tvStatu2:
                        MobclickAgent.onEvent(FamilyTaskExpertActivity.this, "HomeVisitTaskList_HomeVisit");
                        // The extras go through a Bundle for ActivityRouter, with the same
                        // RowsBean and ResultActivity keys the detail screen receives on item
                        // click.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("RowsBean", rowsBean);
                        bundle.putString("ResultActivity", "FamilyTaskExpertActivity");
                        ActivityRouter.routeTo(FamilyTaskExpertActivity.this, ApplicationInfoActivity.class, bundle);
                        break;

                }
            }
        });

        //搜索框
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the same fragment instance each time, so its search listener stays
                // attached.
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder state is restored before reloading, so getKeyword returns "" for
                // this request.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                presenter.getListData(getKeyword(), true, true);
            }
        });

        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // ivClear has to be visible before getKeyword runs; otherwise a keyword equal to
                // the placeholder would be read as no search.
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                presenter.getListData(getKeyword(), true, true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Next-page request: both flags are false, unlike every first-page load in this
                // class.
                presenter.getListData(getKeyword(), false, false);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh and the error retry below reload the first page with the second
                // flag false, while the entry, new-intent and search paths pass true.
                presenter.getListData(getKeyword(), true, false);
            }
        });
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getListData(getKeyword(), true, false);
            }
        });
    }

    private void showGetTaskDialog(final int position) {
        // The row is captured once when the dialog opens; confirm sends its work_id to
        // presenter.getTaskData, and cancel only closes the dialog.
        final RowsBean rowsBean = mAdapter.getData().get(position);
        new AlertDialog.Builder(this)
                .setTitle("确定认领?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.getTaskData(rowsBean.getWork_id());
                    }
                })
                .create()
                .show();
    }

    @Override
    public void setPresenter(WaitHandleContract.Presenter presenter) {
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
    public void daiChuLiToRefresh() {

    }

    @Override
    public void isLoading() {
        // Shows only the full-screen loading view; the list stays hidden until firstPageData or
        // firstPageDataError picks the next state.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void noData() {

    }

    @Override
    public void firstPageData(ArrayList<RowsBean> bList) {
        // A null list and an empty list both show the no-data view; finishRefresh runs on both
        // branches so a pull-to-refresh spinner is always closed.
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
            mAdapter.setNewData(bList);
            smartRefreshLayout.setEnableRefresh(true);
            // 10 or more rows keep load-more open; fewer, say 7, end it, and false keeps the end
            // footer visible instead of hiding it.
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
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        // The full-screen error view holds tvLoadError, which setListeners makes the retry button;
        // the server message is also shown as a toast.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addOrderPageData(ArrayList<RowsBean> bList) {
        // Appends to the rows already shown, then applies the same 10-row rule as the first page
        // to decide whether another page may be requested.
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
        // A failed next page keeps the rows already loaded and only switches the footer to its
        // fail view.
        mAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public String getKeyWord() {
        // Exposes the same keyword logic to the presenter through the contract.
        return getKeyword();
    }

    @Override
    public boolean isActive() {
        return isForeground();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Sets the Umeng analytics scenario type in onCreate, which runs before the onResume page
        // tracking above.
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

    }
}
