/*
 * Displays special-list verification results delivered as a sticky EventBus event of type
 * Bank100SpecialBean, reusing the list layout of the natural-person screen. After initViews
 * registers, eventBusReceive creates the adapter and adds a header holding the member's role and
 * name from the Intent. It then applies header, divider and footer spacing, loads the list and
 * picks between the list and the empty view. onDestroy unregisters from the bus.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.module.familytask.adapter.BaiRongSpecialAdapter;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaiRongSpecialActivity extends BaseActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.vNoData)
    ConstraintLayout vNoData;
    @BindView(R.id.tvRight)
    TextView tvRight;

    private BaiRongSpecialAdapter mAdapter;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Holds the decoration added by the previous event so it can be removed before the next one is
     * added.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    WorkCreditBean.Bank100extendBean.Bank100SpecialBean data;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nature_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true,"特殊名单验证");
        // Registering can deliver the last posted Bank100SpecialBean at once, and the handler
        // touches rvList and vNoData, so the views must already be bound by getViews.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    protected void setListenersEvent() {
        super.setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void eventBusReceive( WorkCreditBean.Bank100extendBean.Bank100SpecialBean data ) {

        // Each event builds a fresh adapter and header, so a second delivery fully replaces the
        // first.
        this.data = data;
        mAdapter = new BaiRongSpecialAdapter();

        // The header is inflated against rvList's parent only for layout params and is not
        // attached there; the adapter adds it above the rows.
        View orderHeadView = getLayoutInflater().inflate(R.layout.head_special, (ViewGroup) rvList.getParent(), false);
        mAdapter.addHeaderView(orderHeadView);
        mAdapter.openLoadAnimation(1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        // These are looked up on the header view itself, so doing it after addHeaderView still
        // finds them.
        TextView textView2 = orderHeadView.findViewById(R.id.tvText);
        TextView textView1 = orderHeadView.findViewById(R.id.tvBaiRongText);
        String name = getIntent().getStringExtra("name");
        String membertype = getIntent().getStringExtra("membertype");

        // A null membertype extra makes this String switch throw NullPointerException; unknown
        // values keep the layout's own role text.
        switch (membertype) {
            case "1":
                textView2.setText("主贷人:");
                break;
            case "2":
                textView2.setText("配偶:");
                break;
            case "3":
                textView2.setText("担保人:");
                break;
            default:
                break;
        }
        textView1.setText(name);
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        // Header and divider both use the y1 dimension and the footer uses y20, each read in
        // pixels.
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        // Removing the earlier decoration first keeps the gaps from growing when the event is
        // delivered again.
        if (mItemDecoration != null) {
            rvList.removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = builder.build();
        rvList.addItemDecoration(mItemDecoration);
        mAdapter.setNewData(data.getList());

        // With zero rows, the list and its header are hidden and the no-data view is shown; with
        // at least one row it is the other way round.
        if (mAdapter.getData().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        }

        if (mAdapter.getData().size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            vNoData.setVisibility(View.GONE);
        } else {
            rvList.setVisibility(View.GONE);
            vNoData.setVisibility(View.VISIBLE);
        }

        setListenersEvent();
    }
}
