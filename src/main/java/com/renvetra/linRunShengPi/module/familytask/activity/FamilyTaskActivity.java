/*
 * Hosts a tabbed pager of task fragments supplied by FamilyTaskAdapter, with a TabLayout linked to
 * the ViewPager. initViews sets the toolbar title from the title extra and builds the pager.
 * onResume and onPause report page start and end to Umeng analytics, and onNewIntent moves to a
 * requested tab and refreshes the first two fragments. A FamilyTaskPresenter is created in
 * onCreate, and the presenter field is filled only through setPresenter.
 */
package com.renvetra.linRunShengPi.module.familytask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.module.familytask.adapter.FamilyTaskAdapter;
import com.renvetra.linRunShengPi.module.familytask.contract.FamilyTaskContract;
import com.renvetra.linRunShengPi.module.familytask.fragment.WaitHandleFragment;
import com.renvetra.linRunShengPi.module.familytask.presenter.FamilyTaskPresenter;
import com.umeng.analytics.MobclickAgent;

public class FamilyTaskActivity extends BaseActivity implements FamilyTaskContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tlTab)
    TabLayout tlTab;
    @BindView(R.id.vp)
    ViewPager vp;

    FamilyTaskContract.Presenter presenter;
    private FamilyTaskAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructed presenter is not kept here; the field gets a value only if setPresenter
        // is called.
        new FamilyTaskPresenter(this, this);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_family_task;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name so that analytics can
        // pair them.
        MobclickAgent.onPageStart("AdActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AdActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        String title = getIntent().getStringExtra("title");
        // A missing title extra falls back to a fixed default title.
        if (title != null) {
            setupToolBar(true, title);
        } else {
            setupToolBar(true, "家访任务");
        }

        mAdapter = new FamilyTaskAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // Fixed mode gives every tab equal width, and setupWithViewPager takes the tab titles from
        // the pager adapter.
        tlTab.setTabMode(TabLayout.MODE_FIXED);
        tlTab.setupWithViewPager(vp);
    }

    @Override
    public void setPresenter(FamilyTaskContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        // A missing index extra selects the first tab, index 0.
        int index = intent.getIntExtra("index", 0);
        vp.setCurrentItem(index);

        // Both casts assume the adapter holds at least two fragments, each a WaitHandleFragment;
        // otherwise the cast or the array index throws.
        LazyFragment[] fragments = mAdapter.getFragments();
        ((WaitHandleFragment) fragments[0]).toRefresh();
        ((WaitHandleFragment) fragments[1]).toRefresh();
    }

    /**
     * Refreshes only the second fragment, at index 1, and leaves the first as it is.
     */
    public void toRefresh() {
        LazyFragment[] fragments = mAdapter.getFragments();
        ((WaitHandleFragment) fragments[1]).toRefresh();
    }
}
