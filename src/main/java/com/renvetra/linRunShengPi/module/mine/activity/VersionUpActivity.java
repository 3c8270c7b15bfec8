/*
 * Shows the paged list of version update records, with pull-to-refresh and load-more, split
 * between this view and a presenter. initViews builds the adapter and list, creates
 * VersionUpPresenter and asks for the first page; the presenter answers through the
 * VersionUpContract.View callbacks below. For a first-page load those callbacks show exactly one
 * of four areas: loading view, no-data view, error view or list. They also tell the adapter
 * whether more pages remain. Tapping a record opens its link in WebPublicActivity, or
 * VersionUpInfoActivity with its title and remark when it has no link.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.VersionUpBean;
import com.renvetra.linRunShengPi.module.mine.adapter.VersionUpAdapter;
import com.renvetra.linRunShengPi.module.mine.contract.VersionUpContract;
import com.renvetra.linRunShengPi.module.mine.presenter.VersionUpPresenter;
import com.renvetra.linRunShengPi.module.webview.WebPublicActivity;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 类名：VersionUpActivity<br>
 * 用途：版本更新列表<br>
 */
public class VersionUpActivity extends BaseActivity implements VersionUpContract.View{

    /**
     * Assigned through setPresenter. initViews calls getListData on it right after constructing
     * VersionUpPresenter, so it must already be set by that point.
     */
    VersionUpContract.Presenter presenter;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView rvList;
    @BindView(R.id.pbarLoading)
    ProgressBar pbarLoading;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.vLoading)
    View vLoading;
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
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private VersionUpAdapter mVersionUpAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_version_up;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setupToolBar(true,"版本更新记录");

        mVersionUpAdapter=new VersionUpAdapter();
        mVersionUpAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The footer layout has its own vLoading, vLoadError and vLoadEnd ids. The adapter looks
        // these up inside the footer view, not among the activity's views of the same names.
        mVersionUpAdapter.setLoadMoreView(new LoadMoreView() {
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
        rvList.setAdapter(mVersionUpAdapter);
        // Adds a header gap of R.dimen.y1 and a footer gap of R.dimen.y20 around the list items.
        HeaderDividerFooterItemDecoration.Builder builder =new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());

        new VersionUpPresenter(this,this);
        // The first argument is true wherever the first page is requested and false only for the
        // load-more request below. The second argument is true only for this initial call.
        presenter.getListData(true,true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after a first-page failure makes the same request as pull-to-refresh.
                presenter.getListData(true,false);
            }
        });

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getListData(true,false);
            }
        });

        //加载更多
        mVersionUpAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.getListData(false,false);
            }
        });

        mVersionUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which setNewData replaces on
                // refresh and addData extends on load-more. The "Title" and "Remark" keys are the
                // ones VersionUpInfoActivity reads.
                String linkURL = mVersionUpAdapter.getData().get(position).getLink_url();
                if(!TextUtils.isEmpty(linkURL)){
                    Bundle bundle = new Bundle();
                    bundle.putString("Title",mVersionUpAdapter.getData().get(position).getTitle());
                    bundle.putString("url",linkURL);
                    ActivityRouter.routeTo(VersionUpActivity.this, WebPublicActivity.class,bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("Title",mVersionUpAdapter.getData().get(position).getTitle());
                    bundle.putString("Remark",mVersionUpAdapter.getData().get(position).getRemark());
                    ActivityRouter.routeTo(VersionUpActivity.this, VersionUpInfoActivity.class,bundle);
                }
            }
        });


    }

    @Override
    public void setPresenter(VersionUpContract.Presenter presenter) {
        this.presenter=presenter;
    }

    @Override
    public void isLoading() {
        //第一次加载
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }
    @Override
    public void firstPageData(ArrayList<VersionUpBean> bList) {
        // A null or empty first page shows the no-data view instead of the list. In both branches
        // the refresh spinner is finished.
        if (bList!=null&&bList.size()!=0) {

            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.GONE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            //设置适配器数据
            mVersionUpAdapter.setNewData(bList);

            smartRefreshLayout.setEnableRefresh(true);
            //判断数据是否能继续填充
            if (bList.size() >= 10) {
                //说明还有更多数据要加载
                mVersionUpAdapter.loadMoreComplete();
            } else {
                //数据已全部加载完毕
                mVersionUpAdapter.loadMoreEnd(false);
            }
            smartRefreshLayout.finishRefresh();
        }else {
            vLoadError.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
            vLoading.setVisibility(View.GONE);
            rvList.setVisibility(View.GONE);
            smartRefreshLayout.finishRefresh();
        }
    }
    @Override
    public void firstPageDataError(int code,String msg) {
        // Replaces everything with the error view, whose tvLoadError click retries the first page,
        // and toasts msg as given.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
    }
    @Override
    public void addOrderPageData(ArrayList<VersionUpBean> bList) {
        // Expects a non-null list. New items are appended after the existing ones, and the same
        // 10-item rule decides whether another page may be requested.
        mVersionUpAdapter.addData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        mVersionUpAdapter.setEnableLoadMore(true);
        //判断数据是否能继续填充
        if (bList.size() >= 10) {
            //说明还有更多数据要加载
            mVersionUpAdapter.loadMoreComplete();
        } else {
            //数据已全部加载完毕
            mVersionUpAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showOrderPageError(int code,String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        // The list already shown stays in place; only the footer switches to its failure view.
        mVersionUpAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work when the screen is destroyed.
        presenter.unsubscribe();
    }
}
