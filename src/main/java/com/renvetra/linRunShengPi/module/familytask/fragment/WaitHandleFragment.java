/*
 * Lazily loaded list fragment that shows RowsBean rows for one tab, chosen by the "type" argument.
 * initViews builds the adapter and creates WaitHandlePresenter, which hands itself back through
 * setPresenter, then requests the first page. Each later request passes the keyword from
 * getKeyword, which reads the search text together with the clear icon's visibility. The
 * presenter's callbacks switch between four panels (loading, error, no data, list) and drive the
 * adapter's load-more footer. Row taps open detail, assignment or visit screens, or a claim
 * dialog; a detail screen that returns result 111 reloads the list.
 */
package com.renvetra.linRunShengPi.module.familytask.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.renvetra.linRunShengPi.gloabl.IntentKeys;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.module.familytask.activity.ApplicationInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.OrderInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.SubordinatesTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.adapter.CarMoneyInforListAdapter;
import com.renvetra.linRunShengPi.module.familytask.contract.WaitHandleContract;
import com.renvetra.linRunShengPi.module.familytask.presenter.WaitHandlePresenter;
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

public class WaitHandleFragment extends LazyFragment implements WaitHandleContract.View {


    /**
     * These views are filled by ButterKnife.bind in inflateRootView and are null before that
     * point.
     */
    @BindView(R.id.recyclerView)
    RecyclerView rvList;
    @BindView(R.id.tvSearchContent)
    TextView tvSearchContent;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.llytSearch)
    LinearLayout llytSearch;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    private RelativeLayout rlEmpty;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;

    /**
     * Binding handle returned by ButterKnife when the root view is inflated.
     */
    private Unbinder mUnbinder;

    /**
     * Created in initViews, and setListeners dereferences it, so initViews has to run before
     * setListeners.
     */
    private CarMoneyInforListAdapter mAdapter;
    private SearchFragment searchFragment;
    /**
     * Null until the WaitHandlePresenter constructor in initViews calls setPresenter. toRefresh
     * and onDestroy check for null; the other callers do not.
     */
    WaitHandleContract.Presenter presenter;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;

    /**
     * Stores typeStatus under "type" for initViews to read. The fragment must be created through
     * this method, because initViews unboxes that argument.
     */
    public static WaitHandleFragment newInstance(int typeStatus) {
        WaitHandleFragment fragment = new WaitHandleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", typeStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 1 opens the detail screen with extra type 2, and 2 opens it with extra type 1. The adapter
     * gets the same value, and the presenter gets it as a string, so "1" or "2".
     */
    private int type;//fragment页面的判断

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_carmoneyinfolist, container, false);
        mUnbinder = ButterKnife.bind(this, view);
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
        // Throws if the arguments or the "type" key are missing, because a null Integer cannot be
        // unboxed.
        type = (Integer) getArguments().get("type");
        mAdapter = new CarMoneyInforListAdapter(new ArrayList<>(), type);
        mAdapter.openLoadAnimation(1);
        // Maps the adapter's loading, failed and ended footer states to views inside
        // footer_load_more.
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
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());

        rlSearch.setVisibility(View.VISIBLE);

        // Created once and reused; its search listener is set in setListeners, and the card view
        // click shows it.
        searchFragment = SearchFragment.newInstance();//搜索框

        // the presenter registers itself with this view through setPresenter
        new WaitHandlePresenter(getActivity(), this, type + "");
        // The first load uses an empty keyword and true for both flags. Search, clear and
        // toRefresh use the same (true, true) pair; pull-to-refresh, retry and the activity result
        // use (true, false); load-more uses (false, false).
        presenter.getListData("", true, true);

    }

    /**
     * Public entry for reloading from outside with the current keyword. The null check covers a
     * call made before initViews has created the presenter.
     */
    public void toRefresh(){
        if (presenter!=null){
            presenter.getListData(getKeyword(), true, true);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it refers to the row as
                // displayed after any setNewData or addData.
                RowsBean rowsBean = mAdapter.getData().get(position);
                Logger.i("getData", rowsBean.getWork_id());
                Logger.i("getData", rowsBean.toString());
                // Any other type leaves the tap with no effect.
                switch (type) {
                    case 1:
                        // Started for result with ACTIVITY_NUMBER_ONE, so onActivityResult can
                        // match the request code and reload.
                        startActivityForResult(new Intent(getActivity(), OrderInfoActivity.class)
                                .putExtra("RowsBean", rowsBean).putExtra("type", 2).putExtra("ResultActivity", "FamilyTaskActivity"), IntentKeys.ACTIVITY_NUMBER_ONE);
                        break;
                    case 2:
                        startActivityForResult(new Intent(getActivity(), OrderInfoActivity.class).
                                putExtra("RowsBean", rowsBean).putExtra("type", 1).putExtra("ResultActivity", "FamilyTaskActivity"), IntentKeys.ACTIVITY_NUMBER_ONE);
                        break;
                }

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RowsBean rowsBean = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tvFen:
                        MobclickAgent.onEvent(getActivity(),"HomeVisitTaskList_Assignment");
                        // Started without a result request, so returning from this screen does not
                        // reload the list here.
                        startActivity(new Intent(getActivity(), SubordinatesTaskActivity.class).putExtra("Title", "分派任务").putExtra("RowsBean", rowsBean).putExtra("ResultActivity", "FamilyTaskActivity"));
                        break;
                    case R.id.tvStatu2:
                        MobclickAgent.onEvent(getActivity(),"HomeVisitTaskList_HomeVisit");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("RowsBean", rowsBean);
                        bundle.putString("ResultActivity", "FamilyTaskActivity");
                        // Goes through ActivityRouter with a bundle instead of an Intent, and also
                        // does not request a result.
                        ActivityRouter.routeTo(getActivity(), ApplicationInfoActivity.class, bundle);
                        break;
                    case R.id.tvLin:
                        MobclickAgent.onEvent(getActivity(),"HomeVisitTaskList_Receive");
                        // Only opens a confirmation; the claim request is sent from the dialog's
                        // positive button.
                        showGetTaskDialog(position);

                        break;
                    case R.id.tvNumber://电话
                        RowsBean rowsBean1 = mAdapter.getData().get(position);
                        String phone = rowsBean1.getCustomer_telephone();

                        // The dialog-utility method with the same name, called here with the row's
                        // phone number rather than a position.
                        DialogUtils.showGetTaskDialog(getActivity(), phone);

                        break;
                }
            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {//搜索弹框
            @Override
            public void onClick(View v) {
                // Uses the host activity's support fragment manager, so the host must be a
                // support-library activity.
                searchFragment.show(getActivity().getSupportFragmentManager(), "SearchFragment");
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {//清除
            @Override
            public void onClick(View v) {
                // Hiding ivClear and restoring the "搜索" placeholder makes getKeyword return "", so
                // this reload runs without a filter.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                presenter.getListData(getKeyword(), true, true);
            }
        });
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String code) {
                // Showing ivClear here makes getKeyword return the text even when the searched
                // word is exactly "搜索".
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(code);
                presenter.getListData(getKeyword(), true, true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Not a refresh and not the first page, so the presenter is expected to fetch the
                // next page; results arrive in addOrderPageData or showOrderPageError.
                presenter.getListData(getKeyword(), false, false);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Keeps the pull indicator visible until firstPageData or firstPageDataError calls
                // finishRefresh.
                presenter.getListData(getKeyword(), true, false);
            }
        });
        // Retry button on the error panel that firstPageDataError shows; it reloads with the same
        // flags as pull-to-refresh.
        tvLoadError.setOnClickListener(new View.OnClickListener() {//重新加载
            @Override
            public void onClick(View v) {
                presenter.getListData(getKeyword(), true, false);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is still null if initViews never ran.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }


    /**
     * Turns the search box state into a keyword. For example, text "搜索" with ivClear GONE gives
     * "", the same text with ivClear VISIBLE gives "搜索", and "abc" gives "abc". Any exception,
     * such as unbound views, also gives "".
     */
    private String getKeyword() {
        String s = "";
        try {
            if (tvSearchContent.getText() != null) {
                s = tvSearchContent.getText().toString();
            }
            int visibility = ivClear.getVisibility();
            s = s.equals("搜索") && visibility == View.GONE ? "" : s;
        } catch (Exception e) {
            return "";
        }

        return s;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code together with result code 111 reloads; any other result leaves
        // the list as it was.
        if (requestCode == IntentKeys.ACTIVITY_NUMBER_ONE && resultCode == 111) {
            presenter.getListData(getKeyword(), true, false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The row is looked up when the dialog opens, so confirming claims the item that was tapped.
     */
    private void showGetTaskDialog(final int position) {
        final RowsBean rowsBean = mAdapter.getData().get(position);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("确定认领?")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Claims using the work id of the row captured when the dialog was built;
                        // the outcome comes back through the presenter.
                        presenter.getTaskData(rowsBean.getWork_id());
                    }
                });
        builder.create().show();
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

    /**
     * Shows only the loading panel and hides the list, the error panel and the no-data panel.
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
     * A non-null, non-empty page replaces the adapter data and shows the list; null or empty shows
     * the no-data panel instead. Both branches call finishRefresh so a pull-to-refresh indicator
     * stops.
     */
    @Override
    public void firstPageData(ArrayList<RowsBean> bList) {
        if (bList != null && bList.size() != 0) {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.GONE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            mAdapter.setNewData(bList);
            smartRefreshLayout.setEnableRefresh(true);
            // Ten rows is taken as a full page. For example, 10 rows calls loadMoreComplete so
            // scrolling can ask for more, while 7 rows calls loadMoreEnd(false), which shows the
            // end footer and stops further load-more requests.
            if (bList.size() >= 10)
                mAdapter.loadMoreComplete();
            else
                mAdapter.loadMoreEnd(false);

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
     * Shows the error panel with its retry button and hides the list, then shows the message as a
     * toast.
     */
    @Override
    public void firstPageDataError(int code, String message) {
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends to the existing rows. bList must be non-null because its size is read, and the same
     * ten-row threshold decides whether more pages can be requested.
     */
    @Override
    public void addOrderPageData(ArrayList<RowsBean> bList) {
        mAdapter.addData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        mAdapter.setEnableLoadMore(true);
        if (bList.size() >= 10)
            mAdapter.loadMoreComplete();
        else
            mAdapter.loadMoreEnd(false);
    }

    /**
     * The list stays visible; only the footer switches to its failed view through loadMoreFail.
     */
    @Override
    public void showOrderPageError(int code, String message) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        mAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public String getKeyWord() {
        return getKeyword();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * Casts the host to FamilyTaskActivity, so this throws ClassCastException if the fragment sits
     * in any other activity.
     */
    @Override
    public void daiChuLiToRefresh() {
        ((FamilyTaskActivity)getActivity()).toRefresh();
    }
}
