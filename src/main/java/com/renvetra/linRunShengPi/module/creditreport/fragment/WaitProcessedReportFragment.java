/*
 * A fragment that shows a paged list of pending credit-report items with pull-to-refresh,
 * load-more and keyword search, and lets the user open an item's progress screen. User actions
 * read the keyword from the search label and call the presenter's load methods. The presenter
 * answers through the show* callbacks, and each callback switches between the loading, no-data,
 * error and list views. Refresh and load-more are kept apart: starting one disables the other, and
 * the result callbacks turn it back on. The first load happens in lazyLoad through
 * mPresenter.start().
 */
package com.renvetra.linRunShengPi.module.creditreport.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renvetra.linRunShengPi.module.creditreport.activity.CreditReportProgressActivity;
import com.renvetra.linRunShengPi.module.creditreport.adapter.WaitProcessedReportAdapter;
import com.renvetra.linRunShengPi.module.creditreport.contract.WaitProcessedReportContract;
import com.renvetra.linRunShengPi.module.creditreport.model.entity.CreditReportData;
import com.renvetra.linRunShengPi.module.creditreport.presenter.WaitProcessedReportPresenter;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The View side of the contract: the presenter drives the screen only through these overridden
 * callbacks and checks isActive before touching views.
 */
public class WaitProcessedReportFragment extends LazyFragment implements  WaitProcessedReportContract.View {


    /**
     * Holds the rows currently shown; refresh results replace its data and load-more results
     * append to it.
     */
    private WaitProcessedReportAdapter mAdapter;
    /**
     * Assigned only in setPresenter, yet every listener and lazyLoad dereferences it, so the
     * presenter must have called setPresenter before any of those run.
     */
    private WaitProcessedReportContract.Presenter mPresenter;

    /**
     * Created in initViews; setListeners registers the search callback on it, so initViews has to
     * run first.
     */
    private SearchFragment mSearchFragment;
    private AlertDialog alertDialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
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
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.llytSearch)
    LinearLayout llytSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSearchContent)
    TextView tvSearchContent;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    /**
     * Holds the latest ButterKnife binding; onDestroyView calls unbind on it, which sets the bound
     * view fields back to null.
     */
    Unbinder unbinder;

    public static WaitProcessedReportFragment newInstance() {
        return new WaitProcessedReportFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built with this view and is not stored here; mPresenter is filled in
        // only when setPresenter is called.
        new WaitProcessedReportPresenter(getContext(), this);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waitprocessed_report, container, false);
        // Binds the @BindView fields to views found in the newly inflated layout.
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
        mSearchFragment = SearchFragment.newInstance();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new WaitProcessedReportAdapter();
        mAdapter.openLoadAnimation(1);
        // Points the adapter's footer at footer_load_more and tells it which child ids show the
        // loading, failed and no-more states.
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
        // Sets the spacing above the first row, between rows and after the last row, with each
        // size read from a dimension resource.
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        recyclerView.addItemDecoration(builder.build());
    }

    /**
     * Reloads the first page with the current keyword, using the same arguments as
     * pull-to-refresh; if that call throws, it retries once with an empty keyword.
     */
    public void toRefush(){
        try {
            mPresenter.loadWaitProcessedReport(getKeyword(), true, false);
        }catch (Exception e){
            mPresenter.loadWaitProcessedReport("", true, false);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the placeholder text back on the label makes getKeyword return an empty
                // string, so the reload below is unfiltered.
                WaitProcessedReportFragment.this.ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                mPresenter.loadWaitProcessedReport(getKeyword(), true, true);
            }
        });
        llytSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchFragment.show(getChildFragmentManager(), "SearchFragment");
            }
        });

        // The label is updated first and the reload runs 600 ms later on the label's view. It
        // reads the keyword back from the label, so it uses whatever text the label holds at that
        // moment.
        mSearchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                tvSearchContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.loadWaitProcessedReport(getKeyword(), true, true);
                    }
                }, 600);

            }
        });

        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry link on the error view hands the current keyword to the presenter's
                // error-reload path.
                mPresenter.reloadWhenError(getKeyword());
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more stays off while a refresh runs; showWaitProcessedReport turns it back
                // on.
                mAdapter.setEnableLoadMore(false);
                mPresenter.loadWaitProcessedReport(getKeyword(), true, false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Refresh stays off while a page is appended; showMoreWaitProcessedReport and
                // showLoadMoreWaitProcessedReport turn it back on.
                smartRefreshLayout.setEnableRefresh(false);
                mPresenter.loadMoreWaitProcessedReport(getKeyword());
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the handle button and the card open the same progress screen with the same
                // two extras. The "" + concatenation turns the values into strings, so an id of 42
                // is sent as "42".
                switch (view.getId()) {
                    case R.id.btnHandle:

                            Bundle bundle = new Bundle();
                            bundle.putString("id", "" + mAdapter.getData().get(position).getId());
                            bundle.putString("workid", "" + mAdapter.getData().get(position).getWork_id());
                            ActivityRouter.routeTo(getActivity(), CreditReportProgressActivity.class,bundle);

                        break;
                    case R.id.cardView:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("id", "" + mAdapter.getData().get(position).getId());
                        bundle1.putString("workid", "" + mAdapter.getData().get(position).getWork_id());
                        ActivityRouter.routeTo(getActivity(), CreditReportProgressActivity.class,bundle1);
                    break;
                }
            }
        });
    }

    /**
     * Returns the label text, with the placeholder mapped to an empty string. Any exception while
     * reading the text also yields an empty string, so callers never get null.
     */
    private String getKeyword() {
        String s="";
        try {
            s = tvSearchContent.getText().toString();
            if (s.equals("搜索")) s = "";
        }catch (Exception e){

        }
        return s;
    }


    private void callPhone(String phoneNumber) {
        // 使用隐式意图打电话
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        // The first load is deferred to here, so the presenter fetches data only when the base
        // class triggers lazyLoad.
        mPresenter.start();
    }

    @Override
    public void showWaitProcessedReport(List<CreditReportData.ListBean> unFinishedApplications, boolean isEnd) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        mAdapter.setNewData(unFinishedApplications);
        smartRefreshLayout.setEnableRefresh(true);
        mAdapter.setEnableLoadMore(true);
        if (isEnd) mAdapter.loadMoreEnd(true);

        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showRefreshWaitProcessedReportError(int code, String msg) {
        // A failed refresh replaces the list with the error view. The code and message are not
        // shown to the user here.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoadMoreWaitProcessedReportError(int code, String msg) {
        // A failed page keeps the rows already shown, switches the footer to its fail state, shows
        // msg as a long toast and allows refresh again.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);

        mAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showNoWaitProcessedReport() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.VISIBLE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreWaitProcessedReport(List<CreditReportData.ListBean> unFinishedApplications, boolean isEnd) {
        smartRefreshLayout.setEnableRefresh(true);
        mAdapter.setEnableLoadMore(true);
        if (isEnd) {
            mAdapter.loadMoreEnd();
            if (unFinishedApplications.size() > 0){
                mAdapter.addData(unFinishedApplications);
            }
        } else {
            mAdapter.addData(unFinishedApplications);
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
        // Lets the presenter skip view updates once the fragment or its view is gone.
        return isAdded() && getView() != null;
    }

    @Override
    public void setProcessedSuccess() {

    }

    @Override
    public void setProcessedError(int code, String msg) {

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
    public void setPresenter(WaitProcessedReportContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields to the root view returned by the superclass and keeps the new Unbinder
        // for onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // After unbind the view fields are null, which is why presenter callbacks check isActive
        // first.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
