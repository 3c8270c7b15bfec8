/*
 * Shows a searchable, paged list of SubordinatesBean rows fetched through the presenter, and lets
 * the user act on each row. initViews reads the intent extras, builds the adapter and list,
 * creates the presenter and starts the first load. setListeners wires retry, search, clear,
 * pull-to-refresh and load-more, and each of these calls presenter.getListData with the current
 * keyword from getKeyword. The contract callbacks firstPageData, addOrderPageData and the two
 * error methods switch between the loading, empty, error and list views and tell the adapter
 * whether more pages remain. A tap on a row's tvPositioning either confirms and assigns the task
 * carried in the intent, or opens AssignmentTaskActivity, whose result can trigger a reload.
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
import android.text.TextUtils;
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
import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.module.familytask.adapter.SubordinatesTaskAdapter;
import com.renvetra.linRunShengPi.module.familytask.contract.SubordinatesTaskContract;
import com.renvetra.linRunShengPi.module.familytask.presenter.SubordinatesTaskPresenter;
import com.renvetra.linRunShengPi.util.DialogUtils;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;

public class SubordinatesTaskActivity extends BaseActivity implements SubordinatesTaskContract.View {
    /**
     * Assigned only through setPresenter. Every list load and the task assignment go through it,
     * and onDestroy calls its unsubscribe.
     */
    SubordinatesTaskContract.Presenter presenter;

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
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private SubordinatesTaskAdapter subordinatesTaskAdapter;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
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
    private RelativeLayout rlEmpty;
    /**
     * Search dialog created in initViews and shown from cardView. Its search callback writes the
     * keyword into tvSearchContent, which getKeyword reads back.
     */
    private SearchFragment searchFragment;
    /**
     * Set only when the launching intent carries a "RowsBean" extra. Its presence makes
     * tvPositioning taps assign that task directly instead of opening AssignmentTaskActivity.
     */
    private RowsBean rowsBean;
    /**
     * Overwritten in initViews by the "ResultActivity" extra, so it becomes null when the intent
     * lacks that extra. It is read through getResultActivity.
     */
    private String mResultActivity = "";

    public String getResultActivity() {
        return mResultActivity;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subordinatestask;
    }

    @Override
    protected void getViews() {
        super.getViews();

        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        String title = getIntent().getStringExtra("Title");
        rowsBean = (RowsBean) getIntent().getSerializableExtra("RowsBean");
        mResultActivity = getIntent().getStringExtra("ResultActivity");
        // Falls back to a fixed default toolbar title when the "Title" extra is missing or empty.
        if (TextUtils.isEmpty(title)) {
            setupToolBar(true, "下属任务");
        } else {
            setupToolBar(true, title);
        }

        // Starts empty. firstPageData replaces its data and addOrderPageData appends to it.
        subordinatesTaskAdapter = new SubordinatesTaskAdapter(new ArrayList<>());
        subordinatesTaskAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Load-more footer drawn from footer_load_more, with its loading, failed and ended states
        // mapped to the three view ids below. The adapter switches between them on
        // loadMoreComplete, loadMoreFail and loadMoreEnd.
        subordinatesTaskAdapter.setLoadMoreView(new LoadMoreView() {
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
        rvList.setAdapter(subordinatesTaskAdapter);

        // Spacing comes from dimension resources: y1 above the first row, y20 between rows and y20
        // after the last.
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));

        rvList.addItemDecoration(builder.build());
        rlSearch.setVisibility(View.VISIBLE);

        // setListeners dereferences searchFragment and subordinatesTaskAdapter, so it depends on
        // initViews having created both first.
        searchFragment = SearchFragment.newInstance();
        // the presenter registers itself through setPresenter
        new SubordinatesTaskPresenter(this, this);
        // presenter is non-null here only because the constructor above has already called
        // setPresenter. This first load passes an empty keyword and is the only call whose third
        // argument is true.
        presenter.getListData("", true, true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // Retries after a failed first page. Like clear, search and refresh, it passes true as the
        // second argument; only the load-more listener passes false.
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getListData(getKeyword(), true, false);
            }
        });

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
            }
        });

        // Restoring the placeholder text and hiding ivClear is exactly the pair that getKeyword
        // treats as no keyword, so the reload below runs unfiltered.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                presenter.getListData(getKeyword(), true, false);
            }
        });

        // ivClear is made visible before the reload so that getKeyword returns a real keyword.
        // Even a search for the placeholder word itself is then kept rather than turned into an
        // empty keyword.
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                presenter.getListData(getKeyword(), true, false);
            }
        });

        // Requests the next page for the same keyword. addOrderPageData and showOrderPageError end
        // this footer state with loadMoreComplete, loadMoreEnd or loadMoreFail.
        subordinatesTaskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.getListData(getKeyword(), false, false);
            }
        });

        // Passes the tapped bean as a Serializable extra, so SubordinatesBean must implement
        // Serializable or the cast throws ClassCastException.
        subordinatesTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(SubordinatesTaskActivity.this, RemainingTaskActivity.class)
                        .putExtra("SubordinatesBean", (Serializable) subordinatesTaskAdapter.getData().get(position)));
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getListData(getKeyword(), true, false);
            }
        });

        // Only tvNumber and tvPositioning are handled. Clicks on any other child view fall through
        // the switch and do nothing.
        subordinatesTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Opens the task dialog for the tapped subordinate's account.
                    case R.id.tvNumber:
                        SubordinatesBean subordinatesBean = subordinatesTaskAdapter.getData().get(position);
                        DialogUtils.showGetTaskDialog(SubordinatesTaskActivity.this, subordinatesBean.getAccount());
                        break;

                    case R.id.tvPositioning:
                        // With a RowsBean from the intent, the task is assigned after a
                        // confirmation dialog. Without one, the row is handed to
                        // AssignmentTaskActivity for a result.
                        if (rowsBean != null) {
                            // Declared final so the positive-button listener below can capture it.
                            // The negative button only dismisses the dialog.
                            final SubordinatesBean subordinatesBean1 = subordinatesTaskAdapter.getData().get(position);
                            AlertDialog.Builder builder = new AlertDialog.Builder(SubordinatesTaskActivity.this)
                                    .setTitle("确定分派给" + subordinatesBean1.getName() + "吗？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Sends the carried task's work id together with the
                                            // chosen subordinate's id.
                                            presenter.getTaskData(rowsBean.getWork_id(), subordinatesBean1.getId());
                                        }
                                    });
                            builder.create().show();
                        } else {
                            // Started with request code IntentKeys.ACTIVITY_NUMBER_TWO, which
                            // onActivityResult matches before deciding whether to reload.
                            startActivityForResult(new Intent(SubordinatesTaskActivity.this, AssignmentTaskActivity.class)
                                            .putExtra("SubordinatesBean", (Serializable) subordinatesTaskAdapter.getData().get(position))
                                    , IntentKeys.ACTIVITY_NUMBER_TWO);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the list with the current keyword only when that request returns result code
        // 222. Any other code, including a cancel, leaves the list as it is.
        if (requestCode == IntentKeys.ACTIVITY_NUMBER_TWO && resultCode == 222) {
            presenter.getListData(getKeyword(), true, false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setPresenter(SubordinatesTaskContract.Presenter presenter) {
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
     * Shows the full-screen loading view and hides the error, empty and list views.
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

    /**
     * Handles a first page. A null or empty list shows the empty view; otherwise the rows replace
     * the adapter data. Both branches call finishRefresh to stop any pull-to-refresh animation.
     */
    @Override
    public void firstPageData(ArrayList<SubordinatesBean> bList) {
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

            subordinatesTaskAdapter.setNewData(bList);

            smartRefreshLayout.setEnableRefresh(true);
            // Ten rows count as a full page. With 10 or more rows the footer stays ready for
            // another load. With fewer, say 7, loadMoreEnd(false) stops further load-more
            // requests.
            if (bList.size() >= 10) {
                subordinatesTaskAdapter.loadMoreComplete();
            } else {
                subordinatesTaskAdapter.loadMoreEnd(false);
            }

            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Replaces the list with the full-screen error view, whose tvLoadError retries the load, and
     * toasts the message.
     */
    @Override
    public void firstPageDataError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);

        smartRefreshLayout.finishRefresh();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends a later page after the rows already shown.
     */
    @Override
    public void addOrderPageData(ArrayList<SubordinatesBean> bList) {
        subordinatesTaskAdapter.addData(bList);

        smartRefreshLayout.setEnableRefresh(true);
        subordinatesTaskAdapter.setEnableLoadMore(true);
        // Uses the same 10-row threshold as firstPageData. For example, a last page of 3 rows ends
        // load-more.
        if (bList.size() >= 10) {
            subordinatesTaskAdapter.loadMoreComplete();
        } else {
            subordinatesTaskAdapter.loadMoreEnd(false);
        }
    }

    /**
     * A failed later page keeps the rows already shown and only puts the footer into its failed
     * state. firstPageDataError, by contrast, hides the list behind the error view.
     */
    @Override
    public void showOrderPageError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        subordinatesTaskAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    // the placeholder text with a hidden clear button means no keyword
    private String getKeyword() {
        String keyword = tvSearchContent.getText().toString();
        int visibility = ivClear.getVisibility();
        // Both conditions are needed. After a clear, the text is the placeholder and ivClear is
        // GONE, so "" is returned. The placeholder text with ivClear visible is kept as a real
        // keyword.
        if (keyword.equals("搜索") && visibility == View.GONE) {
            keyword = "";
        }
        return keyword;
    }


    /**
     * Exposes the same keyword through the contract's view interface.
     */
    @Override
    public String getKeyWord() {
        return getKeyword();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs presenter.unsubscribe after the base class's teardown.
        presenter.unsubscribe();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
