/*
 * Shows a list of natural-person identification entries received as a sticky EventBus event, under
 * a header naming the member and their role. initViews sets the toolbar and registers for the
 * event, which is then delivered on the main thread to eventBusReceive. That handler builds the
 * adapter, header, spacing and list, then switches between the list and the empty view. The name
 * and member type come from the launching Intent's extras, and onDestroy unregisters so the bus
 * stops holding this activity.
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
import com.renvetra.linRunShengPi.module.familytask.adapter.BaiRongNatureAdapter;
import com.renvetra.linRunShengPi.view.adapter.rv.decoration.HeaderDividerFooterItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaiRongNatureActivity extends BaseActivity {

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

    private BaiRongNatureAdapter mAdapter;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Header labels looked up in eventBusReceive: textView2 shows the member's role and textView1
     * shows the name from the Intent.
     */
    private TextView textView1,textView2;
    /**
     * Kept so that a later event removes the old spacing decoration before adding a new one;
     * otherwise each delivery would stack another set of gaps.
     */
    private RecyclerView.ItemDecoration mItemDecoration;

    WorkCreditBean.Bank100extendBean.Bank100NaturalBean data;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nature_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true,"自然人识别");
        // Because the subscription is sticky, the last posted Bank100NaturalBean can be delivered
        // during this call, and the handler uses rvList, so the views bound in getViews must
        // already exist.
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
    public void eventBusReceive( WorkCreditBean.Bank100extendBean.Bank100NaturalBean data ) {

        // Each delivery rebuilds the adapter and header from scratch, replacing whatever an
        // earlier event set up.
        this.data = data;
        mAdapter = new BaiRongNatureAdapter();

        // The RecyclerView's parent is passed only so the header gets proper layout params;
        // attachToRoot false leaves adding it to the adapter.
        View orderHeadView = getLayoutInflater().inflate(R.layout.head_nature, (ViewGroup) rvList.getParent(), false);
        textView2 = orderHeadView.findViewById(R.id.tvTextName);
        textView1 = orderHeadView.findViewById(R.id.tvBaiRongName);

        mAdapter.addHeaderView(orderHeadView);
        mAdapter.openLoadAnimation(1);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mAdapter);
        HeaderDividerFooterItemDecoration.Builder builder = new HeaderDividerFooterItemDecoration.Builder();
        builder.setHeaderHeight(getResources().getDimensionPixelSize(R.dimen.y1))
                .setDividerHeight(getResources().getDimensionPixelSize(R.dimen.y2))
                .setFooterHeight(getResources().getDimensionPixelSize(R.dimen.y20));
        if (mItemDecoration != null) {
            rvList.removeItemDecoration(mItemDecoration);
        }
        mItemDecoration = builder.build();
        rvList.addItemDecoration(mItemDecoration);
        mAdapter.setNewData(data.getList());

        String name = getIntent().getStringExtra("name");
        String membertype = getIntent().getStringExtra("membertype");

        // The membertype extra must be present, since switching on a null String throws
        // NullPointerException; values other than 1, 2 or 3 leave the role label with its layout
        // text.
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

        // An empty list hides the RecyclerView, header included, and shows the no-data view
        // instead; one or more items does the reverse.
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
