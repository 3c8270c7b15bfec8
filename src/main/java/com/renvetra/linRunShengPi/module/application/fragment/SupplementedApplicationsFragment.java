/*
 * Shows the list of applications waiting for supplementary documents, loaded lazily, with keyword
 * search, pull-to-refresh and paged load-more. It implements the contract's View. onCreate
 * constructs the presenter with this fragment, and mPresenter is assigned only in setPresenter;
 * the presenter's results come back through the show* callbacks, which switch between the loading,
 * no-data, error and list states. Each user action reads the current keyword from tvSearchContent
 * through getKeyword and calls the presenter. Refresh and load-more switch each other off until a
 * result callback switches them back on. EventBus events trigger a single-item reload (code 1) or
 * a full refresh (code 4).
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
import com.renvetra.linRunShengPi.module.application.activity.ApplicationDetailActivity;
import com.renvetra.linRunShengPi.module.application.adapter.SupplementedApplicationsAdapter;
import com.renvetra.linRunShengPi.module.application.contract.SupplementedApplicationsContract;
import com.renvetra.linRunShengPi.module.application.presenter.SupplementedApplicationsPresenter;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：待补件
 **/
public class SupplementedApplicationsFragment extends LazyFragment implements SupplementedApplicationsContract.View {


    /**
     * Assigned only in setPresenter. Every listener, lazyLoad and handleEventBus call through it,
     * so it must be set before any of them fire.
     */
    private SupplementedApplicationsContract.Presenter mPresenter;
    /**
     * Holds the ButterKnife binding. It is assigned in both inflateRootView and onCreateView, and
     * released in onDestroyView, which nulls every bound view field.
     */
    Unbinder unbinder;

    private SupplementedApplicationsAdapter mAdapter;
    /**
     * Created in initViews. setListeners calls setOnSearchClickListener on it, so initViews has to
     * run first.
     */
    private SearchFragment mSearchFragment;

    /**
     * Each of the four full-state callbacks (list, no data, refresh error, loading) makes exactly
     * one of vLoading, vNoData, vLoadError and recyclerView visible and hides the other three.
     */
    @BindView(R.id.vLoading) View vLoading;
    @BindView(R.id.tvLoading) TextView tvLoading;
    @BindView(R.id.vNoData) View vNoData;
    @BindView(R.id.tvNoData) TextView tvNoData;
    @BindView(R.id.vLoadError) View vLoadError;
    @BindView(R.id.tvLoadError) TextView tvLoadError;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout) SmartRefreshLayout smartRefreshLayout;

    /**
     * tvSearchContent also stores the active keyword; its placeholder text "搜索" stands for no
     * keyword.
     */
    @BindView(R.id.llytSearch) LinearLayout llytSearch;
    @BindView(R.id.ivSearch) ImageView ivSearch;
    @BindView(R.id.tvSearchContent) TextView tvSearchContent;
    @BindView(R.id.ivClear) ImageView ivClear;

    public static SupplementedApplicationsFragment newInstance() {
        return new SupplementedApplicationsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus registration lasts from here until onDestroy, so events can arrive while the
        // view is destroyed and the bound fields are null.
        super.onCreate(savedInstanceState);

        // 注册订阅事件
        EventBus.getDefault().register(this);

        // 创建presenter
        new SupplementedApplicationsPresenter(getContext(), this);
    }


    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplemented_applications, container, false);
        // Binds the annotated fields to the freshly inflated layout so that initViews and
        // setListeners can use them.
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
        // Builds the list first, then the search dialog that setListeners wires up.
        super.initViews();
        // 初始化RecyclerView
        initRecyclerView();

        // 创建mSearchFragment
        mSearchFragment = SearchFragment.newInstance();
    }

    /**
     * 功能描述：初始化RecyclerView
     **/
    private void initRecyclerView() {
        // 创建一个SupplementedApplicationsAdapter
        mAdapter = new SupplementedApplicationsAdapter();

        // 设置允许列表动画
        mAdapter.openLoadAnimation(1);

        // 设置自定义LoadMoreView
        mAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                // The footer's state ids are looked up inside this footer item layout, so the
                // names vLoading and vLoadError here refer to the footer's own views, not to the
                // fragment's overlays.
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

        // 设置RecyclerView的LayoutManager为LinearLayoutManager；适配器为mAdapter
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        // 设置RecyclerView的分割线
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        // Gives a 1-unit header gap, a 20-unit gap between items and a 20-unit footer gap, taken
        // from the y1 and y20 dimension resources.
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        recyclerView.addItemDecoration(builder.build());
    }


    @Override
    protected void setListeners() {
        super.setListeners();

        // 点击清除
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restoring the placeholder makes getKeyword return "", so the reload below
                // requests the unfiltered list.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");

                mPresenter.loadSupplementedApplications(getKeyword(), true, true);

            }
        });

        // 点击搜索
        llytSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search UI as a dialog managed by the child fragment manager.
                mSearchFragment.show(getChildFragmentManager(), "SearchFragment");
            }
        });

        mSearchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);

                // The reload runs 600 ms after the keyword is shown. The null check is needed
                // because an unbind during that delay nulls tvSearchContent, and getKeyword would
                // then fail.
                tvSearchContent.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tvSearchContent == null) {
                            return;
                        }
                        mPresenter.loadSupplementedApplications(getKeyword(), true, true);
                    }
                }, 600);

            }
        });

        // 设置加载错误浮层的点击事件
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the full-screen error overlay retries with the current keyword.
                mPresenter.reloadWhenError(getKeyword());
            }
        });

        // 设置下拉刷新的监听器
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Load-more is switched off so it cannot run alongside the refresh;
            // showSupplementedApplications switches it back on.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // 设置loadMore不可用
                mAdapter.setEnableLoadMore(false);
                // request data
                mPresenter.loadSupplementedApplications(getKeyword(), true, false);
            }
        });

        // 设置加载更多的监听器
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Refresh is switched off while a page is loading; showMoreSupplementedApplications or
            // showLoadMoreSupplementedApplicationsError switches it back on.
            @Override
            public void onLoadMoreRequested() {
                // 设置刷新不可用
                smartRefreshLayout.setEnableRefresh(false);
                // request more data
                mPresenter.loadMoreSupplementedApplications(getKeyword());
            }
        }, recyclerView);

        // 设置RecyclerView条目中按钮的点击事件点击监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // btnHandle opens the detail screen and tvPhoneNumber offers to call the customer;
                // taps on any other child view are ignored.
                switch (view.getId()) {
                    case R.id.btnHandle:
                        // 处理补件
                        Bundle bundle1 = new Bundle();
                        // The detail screen receives the item's id, its itemInstanceId and its
                        // supplement_status, which is stored under the key "type".
                        bundle1.putInt("id", mAdapter.getData().get(position).id);
                        bundle1.putInt("itemInstanceId", mAdapter.getData().get(position).itemInstanceId);
                        bundle1.putString("type", mAdapter.getData().get(position).supplement_status);
                        ActivityRouter.routeTo(getActivity(), ApplicationDetailActivity.class, bundle1);
                        break;
                    case R.id.tvPhoneNumber:
                        // Declared final so that the dialog's button listener can capture it.
                        final String phoneNumber = mAdapter.getItem(position).customer.phoneNumber;
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                                .setTitle("手机号码")
                                .setMessage("是否拨打：" + phoneNumber)
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    // The negative button has no action of its own; the
                                    // AlertDialog button only dismisses the dialog.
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
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Turns the display text back into a query: "搜索" becomes "", and any other text such as "abc"
     * is returned unchanged.
     */
    private String getKeyword() {
        String keyword = tvSearchContent.getText().toString();
        if (keyword.equals("搜索")) {
            keyword = "";
        }
        return keyword;
    }

    /**
     * 功能描述：拨打电话
     *
     * @param phoneNumber
     */
    private void callPhone(String phoneNumber) {
        // ACTION_CALL starts the call directly instead of opening the dialer, which needs the
        // CALL_PHONE permission. For example, "123" becomes tel:123.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }


    /**
     * The first data request happens here, when the lazy fragment decides to load, not in
     * onCreate.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        mPresenter.start();
    }

    @Override
    public void setPresenter(SupplementedApplicationsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showSupplementedApplications(List<Application> supplementedApplications, boolean isEnd) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Replaces the whole list, so results from a new keyword or a refresh never mix with the
        // old pages.
        mAdapter.setNewData(supplementedApplications);
        // 设置refreshableView可用
        smartRefreshLayout.setEnableRefresh(true);
        // 设置loadMore可用
        mAdapter.setEnableLoadMore(true);
        // 判断是否加载完毕
        if (isEnd) {
            // Passing true hides the "no more" footer when the first page is already the last.
            mAdapter.loadMoreEnd(true);
        }
        // Stops the pull-to-refresh animation when this load came from a pull-to-refresh.
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showRefreshSupplementedApplicationsError(int code, String msg) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        // 停止刷新
        smartRefreshLayout.finishRefresh();

        // Shows the presenter's message for a failed first-page load.
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showNoSupplementedApplications() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.VISIBLE);
        vLoading.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        // 停止刷新
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void showLoadMoreSupplementedApplicationsError(int code, String msg) {
        // The recyclerView is left visible, so pages already loaded stay on screen and only the
        // footer shows the failure.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        // 设置加载更多失败
        mAdapter.loadMoreFail();
        // 设置refreshableView可用
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void showMoreSupplementedApplications(List<Application> supplementedApplications, boolean isEnd) {
        // 设置refreshableView可用
        smartRefreshLayout.setEnableRefresh(true);
        // 设置loadMore可用
        mAdapter.setEnableLoadMore(true);
        // When this is the last page, the footer is marked finished before any final items are
        // appended. A null list is skipped on this branch only.
        if (isEnd) {
            mAdapter.loadMoreEnd();
            if (supplementedApplications != null) {
                mAdapter.addData(supplementedApplications);
            }
        } else {
            // For a page that is not the last, the items are appended and the footer is reset so
            // the next scroll can load again.
            mAdapter.addData(supplementedApplications);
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
        // The presenter can check this to skip view updates after the fragment or its view is gone.
        return isAdded() && getView() != null;
    }

    @Override
    public void showApplication(Application application) {
        // Scans the list for the first item with a matching id and copies only the customer's name
        // and phone number into it. If no item matches, nothing changes, but the list is still
        // redrawn.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            Application oldApplication = mAdapter.getData().get(i);
            if (oldApplication.id == application.id) {
                oldApplication.customer.name = application.customer.name;
                oldApplication.customer.phoneNumber = application.customer.phoneNumber;
                break;
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showApplicationError(int code, String msg) {
        // Item-reload failures only show a toast; the list is left as it is.
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    /**
     * Delegates to LazyFragment's dialog handling.
     */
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
        // Binds again on the root view returned by LazyFragment, replacing the unbinder reference
        // set in inflateRootView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view is null, which is why the delayed search task and event
        // code 4 check tvSearchContent.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so that the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    // EventBus接受事件并处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(EventBusEntity eventBusEntity) {
        // Delivered on the main thread, so the adapter and views can be changed directly.
        switch (eventBusEntity.code) {
            case 1:
                // 刷新item的数据
                Application application = (Application) eventBusEntity.data;
                // Event data must be an Application; its id and itemInstanceId select the single
                // record the presenter reloads.
                mPresenter.loadApplication(application.id, application.itemInstanceId, true);
                break;
            // Repeats the pull-to-refresh request with the current keyword, but skips it when the
            // view is unbound, since getKeyword reads tvSearchContent.
            case 4:
                if (tvSearchContent == null) {
                    break;
                }
                // 设置loadMore不可用
                mAdapter.setEnableLoadMore(false);
                // request data
                mPresenter.loadSupplementedApplications(getKeyword(), true, false);
                break;
            default:
                break;
        }
    }
}
