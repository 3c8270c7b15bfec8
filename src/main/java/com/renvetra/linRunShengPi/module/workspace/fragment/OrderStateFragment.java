/*
 * Shows one category of orders as a paged list with pull-to-refresh, load-more, a keyword search
 * bar and separate loading, empty and error panels. initViews reads the arguments, builds the
 * adapter and list, creates the presenter and asks for the first page. setListeners then sends
 * search, clear, refresh, retry and load-more requests through presenter.getListData with the
 * current keyword and orderReadPowerId. The presenter answers through the contract callbacks,
 * which toggle the panels and tell the adapter whether more pages remain, using a page size of 10.
 * setListeners needs initViews to have run first, since it uses the adapter and search dialog
 * created there.
 */
package com.renvetra.linRunShengPi.module.workspace.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.model.entity.raw.OrderStateBean;
import com.renvetra.linRunShengPi.module.familytask.activity.OrderInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.adapter.OrderStateAdapter;
import com.renvetra.linRunShengPi.module.workspace.contract.OrderManagementContract;
import com.renvetra.linRunShengPi.module.workspace.presenter.OrderMangementPresenter;
import com.renvetra.linRunShengPi.util.DialogUtils;
import com.renvetra.linRunShengPi.util.search.SearchFragment;
import com.renvetra.linRunShengPi.util.search.searchbox.custom.IOnSearchClickListener;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class OrderStateFragment extends LazyFragment implements OrderManagementContract.View {


    @BindView(R.id.vLoading)
    View vLoading;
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
    private RelativeLayout rlEmpty;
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
     * Search dialog created in initViews; its callback writes the chosen keyword into
     * tvSearchContent, which getKeyword reads back for every later request.
     */
    private SearchFragment searchFragment;


    private Unbinder mUnbinder;

    private OrderStateAdapter orderStateAdapter;

    /**
     * Assigned only through setPresenter; every list request and the unsubscribe in onDestroy go
     * through it.
     */
    OrderManagementContract.Presenter presenter;
    /**
     * Order category from the arguments, passed to the adapter as an int and to the presenter as a
     * string.
     */
    private int type;

    Context context;

    Activity mActivity;

    Unbinder unbinder;

    boolean isRefresh=true;

    /**
     * Sent with every list request; starts empty and is replaced from the arguments in initViews.
     */
    private String orderReadPowerId="";
    /**
     * Stores the index under "type" and the id under "orderReadPowerId"; initViews reads both keys
     * back, so the fragment needs these arguments to start.
     */
    public static OrderStateFragment newInstance(int index,String orderReadPowerId){
        OrderStateFragment fragment =new OrderStateFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("type",index);
        bundle.putString("orderReadPowerId", orderReadPowerId);
        fragment.setArguments(bundle);
        return fragment;
    }
    public OrderStateFragment() {
    }

    @Override
    protected View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_state, container, false);
        // The unbinder from this binding is kept in mUnbinder, while onDestroyView releases the
        // one made in onCreateView.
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
        // getArguments() returns null for a fragment built without arguments, and this line would
        // then throw.
        type=getArguments().getInt("type");
        orderReadPowerId=getArguments().getString("orderReadPowerId");



        // Starts with an empty list; firstPageData replaces the rows and addOrderPageData appends
        // to them.
        orderStateAdapter=new OrderStateAdapter(new ArrayList<OrderStateBean>(),type);
        //设置列表动画加载效果
        orderStateAdapter.openLoadAnimation(1);
        //设置加载页
        orderStateAdapter.setLoadMoreView(new LoadMoreView() {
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
        rvList.setAdapter(orderStateAdapter);
        // Spacing is y1 above the first row, y20 between rows and y20 below the last row.
        HeaderDividerFooterItemDecoration.Builder builder=new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());

        rlSearch.setVisibility(View.VISIBLE);
        searchFragment = SearchFragment.newInstance();

        // The presenter is not kept from this expression; the field used on the next line is only
        // assigned by setPresenter.
        new OrderMangementPresenter(getActivity(),this,type+"");
        // First load with an empty keyword, using the same flag pair (true, true) as the search
        // and clear paths.
        presenter.getListData("",true,true,orderReadPowerId);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context=context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity=activity;
    }

    /**
     * Treats the placeholder text as no keyword only while the clear icon is hidden: after
     * clearing, "搜索" with ivClear GONE gives "", but a search for that same word leaves ivClear
     * visible and is returned as typed.
     */
    private String getKeyword(){
        String keyword=tvSearchContent.getText().toString();
        int status=ivClear.getVisibility();
        if (keyword.equals("搜索")){
            if(status==View.GONE){
                keyword="";
            }
        }
        return keyword;
    }
    @Override
    protected void setListeners() {
        super.setListeners();
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchFragment.show(getActivity().getSupportFragmentManager(), "SearchFragment");
            }
        });
        //清除搜索条件
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon must be hidden and the placeholder restored before getKeyword runs, so
                // this request goes out with an empty keyword.
                ivClear.setVisibility(View.GONE);
                tvSearchContent.setText("搜索");
                presenter.getListData(getKeyword(),true,true,orderReadPowerId);
            }
        });
        //根据搜索条件刷新列表
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String keyword) {
                // Showing the clear icon first makes getKeyword return the typed text even if it
                // equals the placeholder.
                ivClear.setVisibility(View.VISIBLE);
                tvSearchContent.setText(keyword);
                presenter.getListData(getKeyword(),true,true,orderReadPowerId);
            }
        });

        orderStateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The only request sent with both flags false; it keeps the current keyword so the
                // next page matches the rows already shown.
                presenter.getListData(getKeyword(),false,false,orderReadPowerId);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh and the error panel's retry send the same request, with the
                // flags true and false.
                presenter.getListData(getKeyword(),true,false,orderReadPowerId);
            }
        });
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getListData(getKeyword(),true,false,orderReadPowerId);
            }
        });



        orderStateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, so the bean is the one bound to the
                // tapped row.
                OrderStateBean orderStateBean=orderStateAdapter.getData().get(position);
                Intent intent=new Intent();
                // The bean is passed whole under the key "OrderStateBean", so it has to fit one of
                // Intent's putExtra types.
                intent.putExtra("OrderStateBean",orderStateBean);
                intent.setClass(mActivity,OrderInfoActivity.class);
                mActivity.startActivity(intent);
            }
        });


        orderStateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tvNumber:
                            OrderStateBean orderStateBean=orderStateAdapter.getData().get(position);
                            // Only the tvNumber child view reacts; it opens a dialog with that
                            // row's customer telephone.
                            DialogUtils.showGetTaskDialog(mActivity,orderStateBean.getCustomer_telephone());
                            break;
                    default:break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // This binding's unbinder is the one onDestroyView releases.
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no callback may touch them once the view
        // is gone.
        unbinder.unbind();
    }

    @Override
    public void setPresenter(OrderManagementContract.Presenter presenter) {
        this.presenter=presenter;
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
        // Only the loading panel stays visible; the list stays hidden until firstPageData shows
        // it.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }


    @Override
    public void noData() {

    }


    @Override
    public void firstPageData(ArrayList<OrderStateBean> bList) {
        if (bList != null && bList.size() != 0) {   //判断加载成功并且有值
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.GONE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);

            // Replaces all rows, so a refresh or new search never mixes with the old results.
            orderStateAdapter.setNewData(bList);
            smartRefreshLayout.setEnableRefresh(true);
            // Fewer than 10 rows is taken as the last page: 7 rows call loadMoreEnd(false) and
            // paging stops, while exactly 10 leave load-more open.
            if (bList.size() >= 10) {
                orderStateAdapter.loadMoreComplete();
            } else {
                orderStateAdapter.loadMoreEnd(false);
            }

            smartRefreshLayout.finishRefresh();
        } else { //请求成功后，判断如果没有值

            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);

            // Refresh is finished in both branches so the pull-to-refresh spinner never stays
            // open.
            smartRefreshLayout.finishRefresh();
        }


    }

    @Override
    public void firstPageDataError(int code, String msg) {
        // Shows the error panel, whose tvLoadError tap resends the first-page request.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();

        Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT).show();

    }

    @Override
    public void addOrderPageData(ArrayList<OrderStateBean> bList) {
        // Appends the page, then applies the same 10-row rule as firstPageData to decide whether
        // paging continues.
        orderStateAdapter.addData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        orderStateAdapter.setEnableLoadMore(true);
        if (bList.size() >= 10) {
            orderStateAdapter.loadMoreComplete();//响应到list可以滚动
        } else {
            orderStateAdapter.loadMoreEnd(false);//显示无更多内容
        }

    }

    @Override
    public void showOrderPageError(int code, String msg) {
        // rvList's visibility is left as it is, so rows already loaded stay on screen and the
        // footer shows the failure.
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);

        orderStateAdapter.loadMoreFail();//显示加载失败

        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public String getKeyWord() {
        return getKeyword();
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view updates once the fragment or its view is gone.
        return isAdded() && getView() != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter to drop its pending work when the fragment itself is destroyed.
        presenter.unsubscribe();
    }
}
