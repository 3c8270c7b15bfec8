/*
 * Displays a list of BadAndExecutionBean entries under a toolbar titled "百融失信". The list arrives
 * as a sticky EventBus event, not through the intent. Registering in initViews causes any sticky
 * ArrayList that was already posted to be delivered at once on the main thread. Each delivery
 * builds a fresh layout manager and adapter. The subscription is removed in onDestroy.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.model.entity.raw.BadAndExecutionBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean;
import com.renvetra.linRunShengPi.module.familytask.adapter.BaiRongAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaiRongActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    private OrderInfoTitleBean data;
    private BaiRongAdapter baiRongAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bai_rong;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        data = (OrderInfoTitleBean) getIntent().getSerializableExtra("data");
        setupToolBar(true, "百融失信");
        // Registration comes after the views are bound, because a sticky event may be delivered
        // during this call and needs rvList.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later posts from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus matches events on their runtime class, ArrayList, so any posted ArrayList reaches
     * this method whatever its element type. Each event replaces the previous adapter and its
     * data.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventBusReceive(ArrayList<BadAndExecutionBean> data) {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        baiRongAdapter = new BaiRongAdapter(new ArrayList<BadAndExecutionBean>());
        rvList.setAdapter(baiRongAdapter);
        baiRongAdapter.setNewData(data);
    }

}
