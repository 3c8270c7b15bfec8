/*
 * Shows a searchable, paged, pull-to-refresh list of Application records and routes taps on a
 * record to one of two detail screens, chosen by the "role_id" extra kept in flag. initViews
 * builds the adapter, its load-more footer and the SearchFragment. setListeners uses both, so it
 * must run after initViews. Every load goes through mPresenter.getListData with the current
 * keyword and flag. The presenter reports back through the ApplyMoneyContract.View callbacks
 * below, and each callback decides which of the loading, no-data, error and list views is visible.
 */
package com.renvetra.linRunShengPi.module.applymoney.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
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
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.module.applymoney.adapter.ApplyMoneyAdapter;
import com.renvetra.linRunShengPi.module.applymoney.contract.ApplyMoneyContract;
import com.renvetra.linRunShengPi.module.applymoney.presenter.ApplyMoneyPresenter;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class ApplyMoneyActivity extends BaseActivity implements ApplyMoneyContract.View{

    /**
     * These view fields are filled by ApplyMoneyActivity_ViewBinding when ButterKnife.bind runs in
     * getViews, and they are set to null again by its unbind.
     */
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
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private ApplyMoneyAdapter applyMoneyAdapter;
    /**
     * Assigned only in setPresenter, so any getListData call made before the presenter has
     * registered itself would find this field null.
     */
    private ApplyMoneyContract.Presenter mPresenter;

    private SearchFragment searchFragment;
    private RelativeLayout rlEmpty;
    /**
     * Holds the "role_id" extra; it is passed on every list request and decides the screen title
     * and which detail screen a tap opens.
     */
    private String flag = "";
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_apply_money;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A "title" extra takes priority here; without one, role_id picks one of two fixed titles,
        // and any other value leaves the title unset.
        String str = getIntent().getStringExtra("title");
        if(str != null){
            setupToolBar(true, str);
        }else{
            flag = getIntent().getExtras().getString("role_id");
            if (flag.equals("168")){
                setupToolBar(true, "申请打款");
            }else if(flag.equals("174")){
                setupToolBar(true, "打款审核");
            }
        }
       // role_id is read again whether or not a title extra was given, so a role_id of "168" or
       // "174" decides the final title even when a title extra was passed.
       flag = getIntent().getExtras().getString("role_id");
        if (flag.equals("168")){
            setupToolBar(true, "申请打款");
        }else if(flag.equals("174")){
            setupToolBar(true, "打款审核");
        }
        // The adapter starts empty; firstPageData swaps in each first page, and addOrderPageData
        // appends each later page.
        applyMoneyAdapter = new ApplyMoneyAdapter(new ArrayList<>(), this);
        applyMoneyAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Maps the footer layout's loading, failed and end child views so the adapter can switch
        // the load-more footer between these three states.
        applyMoneyAdapter.setLoadMoreView(new LoadMoreView() {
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
        rvList.setAdapter(applyMoneyAdapter);

        // 添加 RecyclerView Item 间距
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        // Spacing is 1 y-unit above the first item and 20 y-units between items and after the last
        // item.
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());
        rlSearch.setVisibility(View.VISIBLE);
        // One dialog instance is kept and shown again on every tap of the search card, so its
        // search listener only has to be set once.
        searchFragment = SearchFragment.newInstance();
        new ApplyMoneyPresenter(this, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen resumes, the list is reloaded from the start with the current
        // keyword, so it also refreshes after returning from a detail screen.
        mPresenter.getListData(getKeyword(),flag,true,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here after super.onCreate, then role_id is read again and start()
        // is called on whatever presenter setPresenter last stored.
        new ApplyMoneyPresenter(this, this);
        flag = getIntent().getExtras().getString("role_id");
        mPresenter.start();
    }

    /**
     * Turns the search bar text into a query keyword. Example: text "搜索" with ivClear GONE gives
     * "". If the user actually searched for "搜索", ivClear is VISIBLE, so "搜索" is kept.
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
            public void onClick(View v) {
                // ivClear is hidden before the placeholder text is set, so getKeyword maps the
                // placeholder to "" and the reload runs unfiltered.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                mPresenter.getListData(getKeyword(), flag, true, true);
            }
        });
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // ivClear is made visible first, so a keyword that happens to equal the
                // placeholder is still sent as typed.
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                mPresenter.getListData(getKeyword(), flag, true, true);
            }
        });
        applyMoneyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more is the only call made with false as the first flag; resume, clear,
                // search, refresh and retry all pass true.
                mPresenter.getListData(getKeyword(), flag, false, false);
            }
        });
        // Pull-to-refresh and the error view's retry send the same request: true for the first
        // flag, false for the second.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getListData(getKeyword(), flag, true, false);
            }
        });
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getListData(getKeyword(), flag, true, false);
            }
        });
        applyMoneyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tvPhoneNumber:
                        // The number is read from the tapped item's customer, and the call is
                        // placed only after the user confirms in the dialog.
                        final String phoneNumber = applyMoneyAdapter.getItem(position).customer.phoneNumber;
                        AlertDialog.Builder builder = new AlertDialog.Builder(ApplyMoneyActivity.this)
                                .setTitle("手机号码")
                                .setMessage("是否拨打：" + phoneNumber)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        callPhone(phoneNumber);
                                    }
                                });
                        builder.create().show();

                        break;
                    // A tap on the handle button or on the item card opens the detail screen
                    // picked by flag, passing the item's id and itemInstanceId. Any flag other
                    // than "174" or "168" does nothing.
                    case R.id.btnHandle:
                    case R.id.cardView:
                        if (flag.equals("174")){
                            Bundle bundle1 = new Bundle();
                            bundle1.putInt("id", applyMoneyAdapter.getData().get(position).id);
                            bundle1.putInt("itemInstanceId", applyMoneyAdapter.getData().get(position).itemInstanceId);
                            ActivityRouter.routeTo(ApplyMoneyActivity.this, AuditMoneyDetailActivity.class, bundle1);
                        }else if(flag.equals("168")){
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", applyMoneyAdapter.getData().get(position).id);
                            bundle.putInt("itemInstanceId", applyMoneyAdapter.getData().get(position).itemInstanceId);
                            ActivityRouter.routeTo(ApplyMoneyActivity.this, ApplyMoneyDetailActivity.class, bundle);
                        }
                        break;
                    default:
                        break;
                }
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
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    @Override
    public void noData() {

    }

    /**
     * A non-empty page replaces the adapter data. A null or empty page shows the no-data view
     * instead. Both paths end the refresh animation.
     */
    @Override
    public void firstPageData(ArrayList<Application> bList) {
        if (bList != null && bList.size() != 0) {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.GONE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            applyMoneyAdapter.setNewData(bList);
            smartRefreshLayout.setEnableRefresh(true);
            // Ten items are treated as a full page. For example, 10 items keep load-more active,
            // while 7 items show the end footer (false means the footer stays visible).
            if (bList.size() >= 10) {
                applyMoneyAdapter.loadMoreComplete();
            } else {
                applyMoneyAdapter.loadMoreEnd(false);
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

    /**
     * The error view replaces the list; tapping tvLoadError reruns the first-page request.
     */
    @Override
    public void firstPageDataError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
    }

    /**
     * Appends a later page and uses the same 10-item rule as firstPageData to decide whether more
     * pages can be loaded.
     */
    @Override
    public void addOrderPageData(ArrayList<Application> bList) {
        applyMoneyAdapter.addData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        applyMoneyAdapter.setEnableLoadMore(true);
        if (bList.size() >= 10) {
            applyMoneyAdapter.loadMoreComplete();
        } else {
            applyMoneyAdapter.loadMoreEnd(false);
        }
    }

    /**
     * Unlike a first-page error, the list stays visible and only the footer switches to its failed
     * state.
     */
    @Override
    public void showOrderPageError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        applyMoneyAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public String getKeyWord() {
        return getKeyword();
    }

    @Override
    public boolean isActive() {
        // Always reports the view as active, whatever the activity's lifecycle state.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its pending work, so no callbacks reach views that are being
        // torn down.
        mPresenter.unsubscribe();
    }

    @Override
    public void setPresenter(ApplyMoneyContract.Presenter presenter) {
        mPresenter = presenter;
    }
    private void callPhone(String phoneNumber) {
        // ACTION_CALL dials immediately instead of opening the dialer, and Android requires the
        // CALL_PHONE permission for it.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

}
