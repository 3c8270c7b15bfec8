/*
 * Shows the user's account screen: a header with the balance and tip popups, above a paged list of
 * bill entries that supports pull-to-refresh and load-more. On creation, and again on resume while
 * the last intent's "flag" extra is "refush", it asks the presenter for the account and the first
 * page. The presenter answers through the View callbacks, which switch between the loading, error
 * and list states. A first page, or any later page, with fewer than 10 entries ends paging; 10 or
 * more keeps load-more enabled.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.renvetra.linRunShengPi.model.entity.raw.OrderRewardBill;
import com.renvetra.linRunShengPi.module.mine.adapter.MyAccountAdapter;
import com.renvetra.linRunShengPi.module.mine.contract.MyAccountContract;
import com.renvetra.linRunShengPi.module.mine.presenter.MyAccountPresenter;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.BioassayActivity;
import com.renvetra.linRunShengPi.util.customview.CustomPopWindow;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity implements MyAccountContract.View {
    @BindView(R.id.vLoading)
    View vLoading;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    /**
     * Holds the bill entries; the header built by initHead is its first row.
     */
    private MyAccountAdapter mVersionUpAdapter;
    private TextView tvMoney;
    /**
     * Starts as "no" and is replaced only in onNewIntent, so only an intent carrying flag "refush"
     * makes onResume reload.
     */
    private String data="no";

    /**
     * Assigned only through setPresenter, never by the constructor call in onCreate.
     */
    MyAccountContract.Presenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.my_account;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The created presenter is not stored here, so the two calls below work only if
        // setPresenter has already been called with it by this point.
        new MyAccountPresenter(this, this);
        presenter.getAccount();
        // The second argument is true only here and in onResume; retry, pull-to-refresh and
        // load-more all pass false.
        presenter.getListData(true, true);
    }
    @Override
    protected  void onResume(){
        super.onResume();
        // Logs the current flag value under the tag "99991".
        Log.i("99991",String.valueOf(data));
        // The literal goes first, so a null flag from an intent without the extra simply fails the
        // test. data is not reset after the reload, so each later resume reloads again until a new
        // intent changes it.
        if("refush".equals(data)) {
            presenter.getAccount();
            presenter.getListData(true, true);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "我的账户");
        tvRight.setText("提现记录");
        tvRight.setVisibility(View.VISIBLE);

        mVersionUpAdapter = new MyAccountAdapter();
        mVersionUpAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The load-more footer uses footer_load_more_null, and these three ids must exist in that
        // layout for the loading, failed and ended states.
        mVersionUpAdapter.setLoadMoreView(new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.footer_load_more_null;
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
        // The header counts as the adapter's first position, and the decoration below gives it a
        // y1-tall gap at the top and a y20-tall gap at the bottom.
        mVersionUpAdapter.addHeaderView(initHead());
        rvList.setAdapter(mVersionUpAdapter);
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view requests the first page again, like a
                // pull-to-refresh.
                presenter.getListData(true, false);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getListData(true, false);
            }
        });

        mVersionUpAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // false asks for the next page, whose result arrives in addOrderPageData or
                // showOrderPageError.
                presenter.getListData(false, false);
            }
        });
        //提现记录
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the withdrawal records screen with no extras.
                ActivityRouter.routeTo(MyAccountActivity.this, MoneyRecordActivity.class,null);
            }
        });
    }

    public TextView rewardPrize;
    public TextView unlockPrize ;
    public TextView lockPrize;

    private View initHead() {
        // The list's parent supplies the layout params, but the header is not attached to it here;
        // addHeaderView places it in the list.
        View orderInfoHeadView = getLayoutInflater().inflate(R.layout.my_account_header, (ViewGroup) rvList.getParent(), false);

        tvMoney = (TextView) orderInfoHeadView.findViewById(R.id.tv_money);
        rewardPrize = (TextView) orderInfoHeadView.findViewById(R.id.rewardPrize);
        unlockPrize = (TextView)orderInfoHeadView.findViewById(R.id.unlockPrize);
        lockPrize = (TextView)orderInfoHeadView.findViewById(R.id.lockPrize);
        final ImageView tip= (ImageView) orderInfoHeadView.findViewById(R.id.tip);
        tvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                        // Both buttons leave this screen: "取消" opens MoneyActivity directly, and
                        // "确定" opens BioassayActivity first.
                        alertDialog1=new AlertDialog.Builder(MyAccountActivity.this)

                                .setMessage("是否活体检测")
                                .setNegativeButton("取消",new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityRouter.routeTo(MyAccountActivity.this, MoneyActivity.class,null);
                                    }
                                }).setPositiveButton("确定",new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityRouter.routeTo(MyAccountActivity.this, BioassayActivity.class,null);
                            }
                        }).show();

            }
        });
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This outer popup closes on an outside touch and sits 23px below the tip icon.
                CustomPopWindow popWindow2 = new CustomPopWindow.PopupWindowBuilder(MyAccountActivity.this)
                        .setView(R.layout.item_tip_money_two)
                        .setFocusable(false)
                        .setOutsideTouchable(true)
                        .create();
                popWindow2.showAsDropDown(tip, 0, 23);

                // The inner popup ignores outside touches, so the dismiss listener below is the
                // only thing in this class that closes it.
                final CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(MyAccountActivity.this)
                        .setView(R.layout.item_tip_money_one)
                        .setFocusable(false)
                        .setOutsideTouchable(false)
                        .create();
                popWindow.showAsDropDown(tip, 0, 10);

                popWindow2.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Closing the outer popup also closes the inner one, so the two popups
                        // always disappear together.
                        popWindow.dissmiss();
                    }
                });


            }
        });
        return orderInfoHeadView;
    }

    @Override
    public void setPresenter(MyAccountContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows only the loading view and hides the list, the no-data view and the error view.
     */
    @Override
    public void isLoading() {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }
    @Override
    public void firstPageData(OrderRewardBill bean) {
        List<OrderRewardBill.ListBean> bList = bean.getList();
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
        // Replaces any earlier pages, so a refresh starts the list over.
        mVersionUpAdapter.setNewData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        // With 10 or more entries (e.g. 10) another page may exist and load-more stays armed. With
        // fewer (e.g. 7, or 0) paging ends and the footer shows its end state. An empty page
        // leaves vNoData hidden, so only the header is visible.
        if (bList.size() >= 10) {
            mVersionUpAdapter.loadMoreComplete();
        } else {
            mVersionUpAdapter.loadMoreEnd(false);
        }
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void firstPageDataError(int code, String msg) {
        // The error view is shown in place of the list, and tapping tvLoadError retries the first
        // page.
        vLoadError.setVisibility(View.VISIBLE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        rvList.setVisibility(View.GONE);
        smartRefreshLayout.finishRefresh();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void addOrderPageData(OrderRewardBill bean) {
        List<OrderRewardBill.ListBean> bList = bean.getList();
        // Appends to the current entries; the same 10-entry threshold as the first page decides
        // whether more pages can load.
        mVersionUpAdapter.addData(bList);
        smartRefreshLayout.setEnableRefresh(true);
        mVersionUpAdapter.setEnableLoadMore(true);
        if (bList.size() >= 10) {
            mVersionUpAdapter.loadMoreComplete();
        } else {
            mVersionUpAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void showOrderPageError(int code, String msg) {
        vLoadError.setVisibility(View.GONE);
        vNoData.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        // Only the footer shows the failure; the loaded entries stay visible and load-more can be
        // retried from the footer.
        mVersionUpAdapter.loadMoreFail();
        smartRefreshLayout.setEnableRefresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its pending work when the screen is destroyed.
        presenter.unsubscribe();
    }
    private AlertDialog alertDialog1;
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it. The flag read here is used on the
        // onResume that follows.
        setIntent(intent);
        data=getIntent().getStringExtra("flag");
    }
}
