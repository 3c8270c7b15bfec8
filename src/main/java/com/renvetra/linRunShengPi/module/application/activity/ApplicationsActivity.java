/*
 * Shows a screen of tabs over swipeable pages whose fragments come from ApplicationsAdapter.
 * getViews binds the tabLayout and viewPager fields, and initViews then uses both of them, so it
 * depends on that binding having run first.
 */
package com.renvetra.linRunShengPi.module.application.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.application.adapter.ApplicationsAdapter;

public class ApplicationsActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ApplicationsAdapter mAdapter;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_applications;
    }

    @Override
    protected void getViews() {
        super.getViews();

        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind( this );

    }

    @Override
    protected void initViews() {
        super.initViews();

        //设置标题
        String title = getIntent().getStringExtra( "title" );

        // The toolbar takes the caller's "title" extra when one is given, and a fixed default
        // title otherwise.
        if(title != null){
            setupToolBar( true, title );
        }else{
            setupToolBar( true, "申请件处理" );
        }



        mAdapter = new ApplicationsAdapter( getSupportFragmentManager() );

        viewPager.setAdapter( mAdapter );
        // Fixed mode gives every tab an equal share of the width, with no horizontal scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Builds the tabs from the adapter's pages and keeps the selected tab and the current page
        // in step, so it must come after setAdapter.
        tabLayout.setupWithViewPager( viewPager );
    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }
}
