/*
 * Lists the entries that the presenter fetches and opens OrderManagementActivity for a tapped
 * entry, passing on the entry's description as "title" and its id as "orderReadPowerId". onCreate
 * constructs the presenter and then calls it at once, so it depends on that constructor having
 * handed itself back through setPresenter. Results come back through getorderReadPowerSuccess or
 * getorderReadPowerError, which switch between the list, the empty view and the error view.
 * Tapping the error text repeats the same request.
 */
package com.renvetra.linRunShengPi.module.workspace.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.ReadPower;
import com.renvetra.linRunShengPi.module.workspace.adapter.OrderReadPowerAdapter;
import com.renvetra.linRunShengPi.module.workspace.contract.OrderReadPowerContract;
import com.renvetra.linRunShengPi.module.workspace.presenter.OrderReadPowerPresenter;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;

public class OrderReadPowerActivity extends BaseActivity implements OrderReadPowerContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.tvLoadErrorTitle)
    TextView tvLoadErrorTitle;
    @BindView(R.id.ivLoadError)
    ImageView ivLoadError;
    @BindView(R.id.tvLoadError)
    TextView tvLoadError;
    @BindView(R.id.vLoadError)
    ConstraintLayout vLoadError;
    /**
     * Assigned only through setPresenter; it stays null until the presenter constructor calls
     * back.
     */
    OrderReadPowerContract.Presenter mPresenter;
    private OrderReadPowerAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_readpower;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //创建Presenter
        new OrderReadPowerPresenter(this,this);
        // The request is made after super.onCreate, and mAdapter must already exist by the time a
        // result arrives, because the success callback writes into it.
        mPresenter.getorderReadPower();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Same fallback as in OrderManagementActivity: without a "title" extra the toolbar shows
        // "订单查询".
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setupToolBar(true, title);
        }else {
            setupToolBar(true, "订单查询");
        }
        mAdapter = new OrderReadPowerAdapter();
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        // Spacing is a y1 header gap above the first row, y20 between rows and y20 after the last
        // row.
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y20))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        rvList.addItemDecoration(builder.build());
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Retry simply repeats the initial fetch; the success callback hides the error view again.
        tvLoadError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getorderReadPower();
            }
        });
        // mAdapter is created in initViews, so this listener setup relies on initViews having run
        // first.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.rl_go:
                        Bundle bundle = new Bundle();
                        // i indexes the adapter's current data; OrderManagementActivity reads
                        // "title" for its toolbar and "orderReadPowerId" for each tab fragment.
                        bundle.putString("title", mAdapter.getData().get(i).getOrderReadPowerDescribe());
                        bundle.putString("orderReadPowerId", mAdapter.getData().get(i).getOrderReadPowerId());
                        ActivityRouter.routeTo(OrderReadPowerActivity.this, OrderManagementActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setPresenter(OrderReadPowerContract.Presenter presenter) {
        mPresenter = presenter;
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
    public void getorderReadPowerSuccess(ReadPower readPower) {
        // setNewData replaces the whole list, and the size check then chooses the view: for
        // example, zero entries hides the list and shows vNoData.
        mAdapter.setNewData(readPower.getList());
        vLoadError.setVisibility(View.GONE);
        if (mAdapter.getData().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getorderReadPowerError(int code, String msg) {
        // Only the error panel and the list are toggled here, so vNoData keeps whatever visibility
        // it had before.
        vLoadError.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }
    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Returns the same "title" extra that initViews reads, or null when none was passed.
     */
    public String getData(){
        return getIntent().getStringExtra("title");
    }

}
