/*
 * Shows reports waiting to be claimed as a paged list with keyword search, pull-to-refresh,
 * load-more, a confirm-then-claim button, and a tap that opens the claim detail screen. User
 * actions call the presenter, which answers through the contract's view callbacks; these switch
 * between the loading, empty, error and list panels. The search label tvSearchContent is the only
 * source of the keyword, and its placeholder "搜索" stands for no keyword. Refresh and load-more
 * lock each other out: starting one disables the other, and the result callbacks enable them
 * again. The hosting CreditReportActivity can also force a reload through the Listener callback.
 */
package com.renvetra.linRunShengPi.module.creditreport.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.module.creditreport.activity.CreditReportActivity;
import com.renvetra.linRunShengPi.module.creditreport.activity.CreditReportClaimActivity;
import com.renvetra.linRunShengPi.module.creditreport.activity.Listener;
import com.renvetra.linRunShengPi.module.creditreport.adapter.WaitClaimReportAdapter;
import com.renvetra.linRunShengPi.module.creditreport.contract.WaitClaimReportContract;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportData;
import com.renvetra.linRunShengPi.module.creditreport.presenter.WaitClaimReportPresenter;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class WaitClaimReportFragment extends LazyFragment implements WaitClaimReportContract.View, Listener {
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSearchContent)
    TextView tvSearchContent;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.llytSearch)
    LinearLayout llytSearch;
    /**
     * Holds the current claim confirmation dialog so its buttons can dismiss it; each btnHandle
     * tap replaces it with a new one.
     */
    private AlertDialog alertDialog;
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.vNoData)
    View vNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.vLoadError)
    View vLoadError;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Assigned in both inflateRootView and onCreateView; onDestroyView unbinds whichever binding
     * was stored last.
     */
    Unbinder unbinder;
    /**
     * Filled only by setPresenter, so every call below needs setPresenter to have run first.
     */
    private WaitClaimReportContract.Presenter mPresenter;

    private WaitClaimReportAdapter mAdapter;
    /**
     * Created in initViews and wired in setListeners, so initViews must run before setListeners.
     */
    private SearchFragment mSearchFragment;

    public static WaitClaimReportFragment newInstance() {
        return new WaitClaimReportFragment();
    }

    /**
     * The host must be a CreditReportActivity; any other activity makes the cast throw
     * ClassCastException. Registering as its Listener lets the activity call listener() to reload
     * the list.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        CreditReportActivity mainActivity = (CreditReportActivity) context;
        mainActivity.setLinstenr(this);
    }

    /**
     * 刷新列表
     */
    public void toRefush() {
        /**
         * 出错时以空关键字刷新.
         */
        try {
            mPresenter.loadWaitClaimReport(getKeyword(), true, false);
        }catch (Exception e){
            mPresenter.loadWaitClaimReport("", true, false);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built with this fragment as its view, but the object is not stored
        // here; mPresenter is set only through setPresenter.
        new WaitClaimReportPresenter(getContext(), this);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waitclaim_report, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(mRootView);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initRecyclerView();
        mSearchFragment = SearchFragment.newInstance();
    }

    /**
     * Builds the adapter with a fade-in animation and a custom load-more footer whose loading,
     * failed and end states map to views in footer_load_more. It then adds spacing: a y1 header,
     * y20 between items and a y20 footer.
     */
    private void initRecyclerView(){
        mAdapter = new WaitClaimReportAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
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

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        recyclerView.addItemDecoration(builder.build());
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Clearing puts the placeholder back, so getKeyword returns "" and the full list reloads
        // with keywordIsNew true.
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                mPresenter.loadWaitClaimReport(getKeyword(), true, true);
            }
        });

        llytSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchFragment.show(getChildFragmentManager(), "SearchFragment");
            }
        });

        mSearchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                // The load waits 600 ms and reads getKeyword when it runs, so it uses whatever the
                // label shows at that moment, not the keyword argument directly.
                tvSearchContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.loadWaitClaimReport(getKeyword(), true, true);
                    }
                }, 600);
            }
        });

        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.reloadWhenError(getKeyword());
            }
        });

        // Load-more is off while refreshing; only showWaitClaimReport turns it back on.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mAdapter.setEnableLoadMore(false);
                mPresenter.loadWaitClaimReport(getKeyword(), true, false);
            }
        });

        // Refresh is off during load-more; showMoreWaitClaimReport and
        // showLoadMoreWaitClaimReportError turn it back on.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                smartRefreshLayout.setEnableRefresh(false);
                mPresenter.loadMoreWaitClaimReport(getKeyword());
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    // Asks for confirmation first; only the positive button claims the row,
                    // sending its id as text with status "1" and the loading dialog requested.
                    case R.id.btnHandle:
                        alertDialog= new AlertDialog.Builder(getActivity())
                                .setMessage("确认认领")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                })
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // position is the one captured when the button was tapped;
                                        // the id is turned into text with +"", so an id of 42 is
                                        // sent as "42".
                                        if (!TextUtils.isEmpty(mAdapter.getData().get(position).getId()+"")){
                                            mPresenter.setClaim(mAdapter.getData().get(position).getId()+"", "1",true);
                                        }

                                        alertDialog.dismiss();
                                    }
                                })
                                .show();
                        break;
                    // Opens the claim detail screen, passing the row's id under "id" and its work
                    // id under "workid", both as strings.
                    case R.id.cardView:
                        Bundle bundle = new Bundle();
                        bundle.putString("id", mAdapter.getData().get(position).getId()+"");
                        bundle.putString("workid", mAdapter.getData().get(position).getWork_id()+"");
                        Log.i("7777",""+mAdapter.getData().get(position).getWork_id());
                        ActivityRouter.routeTo(getActivity(), CreditReportClaimActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Returns the label text, mapping the placeholder "搜索" to "". Any exception while reading it,
     * such as an unbound view, also gives "". Example: a label showing "abc" returns "abc".
     */
    private String getKeyword(){
        try {
            String keyword = tvSearchContent.getText().toString();
            if (keyword.equals("搜索")) {
                keyword = "";
            }
            return keyword;
        }catch (Exception e){
            return "";
        }

    }


    /**
     * The first data load happens on the lazy trigger rather than in onCreate, and it depends on
     * mPresenter already being set.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        mPresenter.start();
    }

    @Override
    public void setPresenter(WaitClaimReportContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showWaitClaimReport(List<CreditReportData.ListBean> creditReportDataList, boolean isEnd) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        mAdapter.setNewData(creditReportDataList);
        smartRefreshLayout.setEnableRefresh(true);
        mAdapter.setEnableLoadMore(true);
        if (isEnd) {
            mAdapter.loadMoreEnd(true);
        }
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showRefreshWaitClaimReportError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        smartRefreshLayout.finishRefresh();
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showNoWaitClaimReport() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.VISIBLE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoadMoreWaitClaimReportError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        mAdapter.loadMoreFail();

        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void showMoreWaitClaimReport(List<CreditReportData.ListBean> creditReportDataList, boolean isEnd) {
        smartRefreshLayout.setEnableRefresh(true);
        mAdapter.setEnableLoadMore(true);

        smartRefreshLayout.setEnableRefresh(true);
        mAdapter.setEnableLoadMore(true);

        if (isEnd) {
            mAdapter.loadMoreEnd();
            if (creditReportDataList.size() > 0) {
                mAdapter.addData(creditReportDataList);
            }
        } else {
            mAdapter.addData(creditReportDataList);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadingIndicator() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity and has its view.
        return isAdded() && getView() != null;
    }

    @Override
    public void setClaimSuccess() {
        ToastUtil.showToast("认领成功", Toast.LENGTH_LONG);
        mPresenter.loadWaitClaimReport(getKeyword(), true, false);
        Intent intent = new Intent(getActivity(), CreditReportActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("index","0");
        startActivity(intent);

    }

    @Override
    public void setClaimError(int code, String msg) {
        ToastUtil.showToast(msg,Toast.LENGTH_LONG);
    }

    @Override
    public void showLoadingDialog() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void listener(int position) {
        Log.i("889","4444");
        //刷新页面调用
        mPresenter.loadWaitClaimReport(getKeyword(), true, false);
    }
}
