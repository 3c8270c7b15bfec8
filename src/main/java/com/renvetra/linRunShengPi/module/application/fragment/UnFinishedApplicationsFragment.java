/*
 * Shows the unfinished applications as a list with keyword search, pull-to-refresh, paged loading
 * and per-row actions, acting as the view side of a contract whose presenter does the loading.
 * User actions (clear, search, retry, refresh, load more) call the presenter with the keyword read
 * back from the search text, and the presenter answers through the show* callbacks, which switch
 * among loading, empty, error and list states. Refresh and load-more turn each other off while one
 * runs, and the result callbacks turn them back on. An EventBus event with code 2 makes the
 * presenter fetch one application, whose customer name and phone are then copied into the matching
 * row.
 */
package com.renvetra.linRunShengPi.module.application.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.entity.EventBusEntity;
import com.renvetra.linRunShengPi.module.application.activity.HandleApplicationActivity;
import com.renvetra.linRunShengPi.module.application.adapter.UnFinishedApplicationsAdapter;
import com.renvetra.linRunShengPi.module.application.contract.UnFinishedApplicationsContract;
import com.renvetra.linRunShengPi.module.application.presenter.UnFinishedApplicationsPresenter;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound view fields below are filled by the generated binding and set back to null on unbind,
 * so a callback that can fire after the view is gone has to check them first.
 */
public class UnFinishedApplicationsFragment extends LazyFragment implements UnFinishedApplicationsContract.View {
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
    @BindView(R.id.llytSearch)
    LinearLayout llytSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSearchContent)
    TextView tvSearchContent;
    @BindView(R.id.ivClear)
    ImageView ivClear;

    /**
     * Holds the binding from the most recent ButterKnife.bind(this, ...) call, and onDestroyView
     * releases it.
     */
    Unbinder unbinder;
    private UnFinishedApplicationsContract.Presenter mPresenter;
    private UnFinishedApplicationsAdapter mAdapter;
    /**
     * Created once in initViews and reused for every search; the listener attached in setListeners
     * is what starts a keyword search.
     */
    private SearchFragment mSearchFragment;

    public UnFinishedApplicationsFragment() {
    }

    public static UnFinishedApplicationsFragment newInstance() {
        return new UnFinishedApplicationsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received for the whole fragment
        // lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
        // The new presenter is not stored here; mPresenter is assigned only in setPresenter, and
        // every later request goes through mPresenter.
        new UnFinishedApplicationsPresenter(getContext(), this);
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unfinished_applications, container, false);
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
        mAdapter = new UnFinishedApplicationsAdapter();
        mAdapter.openLoadAnimation(1);
        // The paging footer comes from footer_load_more, and the adapter looks up its loading,
        // failed and ended states by these ids inside that footer layout, not among the fragment's
        // own views.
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
        // Spacing comes from dimension resources: y1 above the first row, y20 between rows and y20
        // after the last row.
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder
                .setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        recyclerView.addItemDecoration(builder.build());
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the placeholder text back makes getKeyword return an empty keyword, so
                // the reload that follows is unfiltered.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                mPresenter.loadUnFinishedApplications(getKeyword(), true, true);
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
                // The search request runs 600 ms later; by then the view may have been unbound and
                // tvSearchContent set to null, which is why the runnable checks it before calling
                // the presenter.
                tvSearchContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvSearchContent == null) {
                            return;
                        }
                        mPresenter.loadUnFinishedApplications(getKeyword(), true, true);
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

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshlayout) {
                // Load-more is switched off during a refresh so the two requests cannot overlap;
                // showUnFinishedApplications switches it back on.
                mAdapter.setEnableLoadMore(false);
                mPresenter.loadUnFinishedApplications(getKeyword(), true, false);
            }
        });

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Mirrors the refresh listener: pull-to-refresh stays off until
                // showMoreUnFinishedApplications or showLoadMoreUnFinishedApplicationsError turns
                // it back on.
                smartRefreshLayout.setEnableRefresh(false);
                mPresenter.loadMoreUnFinishedApplications(getKeyword());
            }
        }, recyclerView);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.btnQueryDetail:
                        Bundle bundle = new Bundle();
                        // The detail screen receives the tapped row's id and itemInstanceId in the
                        // bundle.
                        bundle.putInt("id", mAdapter.getData().get(position).id);
                        bundle.putInt("itemInstanceId", mAdapter.getData().get(position).itemInstanceId);
                        ActivityRouter.routeTo(getActivity(), HandleApplicationActivity.class, bundle);
                        MobclickAgent.onEvent(getActivity(), "HomeVisitTaskInfo_OtherInfo");
                        break;
                    case R.id.tvPhoneNumber:
                        // Captured as final so the dialog's positive-button listener can use it
                        // after this method returns.
                        final String phoneNumber = mAdapter.getItem(position).customer.phoneNumber;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                                .setTitle("手机号码")
                                .setMessage("是否拨打：" + phoneNumber)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        callPhone(phoneNumber);
                                    }
                                });
                        builder.create().show();
                        break;
                }
            }
        });
    }

    // The placeholder text in the search box means no keyword was entered
    private String getKeyword() {
        String keyword = tvSearchContent.getText().toString();
        // For example, a search box still showing "搜索" yields "", while any typed keyword is
        // returned unchanged.
        if (keyword.equals("搜索")) {
            keyword = "";
        }
        return keyword;
    }

    private void callPhone(String phoneNumber) {
        // ACTION_CALL places the call directly rather than opening the dialer, which Android
        // permits only when the app holds the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first data request is made from this hook, not at creation time.
        mPresenter.start();
    }

    @Override
    public void showUnFinishedApplications(List<Application> unFinishedApplications, boolean isEnd) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Replaces the whole list, so it serves both the first page and every refresh.
        mAdapter.setNewData(unFinishedApplications);
        smartRefreshLayout.setEnableRefresh(true);
        mAdapter.setEnableLoadMore(true);
        // When the first page is already the last one, paging is stopped with loadMoreEnd(true),
        // while appended pages use the plain loadMoreEnd().
        if (isEnd) {
            mAdapter.loadMoreEnd(true);
        }
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showRefreshUnFinishedApplicationsError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoadMoreUnFinishedApplicationsError(int code, String msg) {
        // A failed page leaves the existing rows visible, marks the footer as failed so the user
        // can retry from it, and shows the message as a toast.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        mAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showNoUnFinishedApplications() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.VISIBLE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showMoreUnFinishedApplications(List<Application> unFinishedApplications, boolean isEnd) {
        // Appends the page to the current rows; when isEnd is true, the footer is marked as ended
        // first, and a null last page only ends paging without adding rows.
        smartRefreshLayout.setEnableRefresh(true);
        mAdapter.setEnableLoadMore(true);
        if (isEnd) {
            mAdapter.loadMoreEnd();
            if (unFinishedApplications != null) {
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
        // True only while the fragment is attached to an activity and has its view.
        return isAdded() && getView() != null;
    }

    @Override
    public void showApplication(Application application) {
        // A linear scan by id updates only the first match, and only its customer name and phone,
        // in place.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            Application oldApplication = mAdapter.getData().get(i);
            if (oldApplication.id == application.id) {
                oldApplication.customer.name = application.customer.name;
                oldApplication.customer.phoneNumber = application.customer.phoneNumber;
                break;
            }
        }

        // The whole list is redrawn even when no row matched the id.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showApplicationError(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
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
    public void setPresenter(UnFinishedApplicationsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which the delayed search runnable relies on to
        // detect a destroyed view.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the result ends up changing adapter data and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.code) {
            case 2: {
                Application application = (Application)eventBusEntity.data;
                // The reloaded application comes back through showApplication, or through
                // showApplicationError on failure.
                mPresenter.loadApplication(application.id, application.itemInstanceId, true);
                break;
            }
        }
    }
}
