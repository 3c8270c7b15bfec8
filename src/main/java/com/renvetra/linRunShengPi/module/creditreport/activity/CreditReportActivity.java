/*
 * Hosts the credit-report screen: a fixed-mode tab strip linked to a ViewPager whose pages come
 * from CreditReportAdapter. initViews sets the toolbar title from the launching intent's "title"
 * extra, using a default when it is absent, and then installs the adapter and links the tabs. When
 * the activity is brought back with a new intent, as the claim screen does after a successful
 * claim, onNewIntent switches to the page named by the "index" extra and tells the first two
 * fragments to refresh.
 */
package com.renvetra.linRunShengPi.module.creditreport.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.module.creditreport.adapter.CreditReportAdapter;
import com.renvetra.linRunShengPi.module.creditreport.fragment.WaitClaimReportFragment;
import com.renvetra.linRunShengPi.module.creditreport.fragment.WaitProcessedReportFragment;

// 征信报告
public class CreditReportActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
  private CreditReportAdapter mAdapter;

    public Listener linstenr ;

    public void setLinstenr(Listener linstenr) {
        this.linstenr = linstenr;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_creditreport;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getIntent().getStringExtra("title");
        if (title!=null){
            setupToolBar(true,title);
        }else {
            setupToolBar(true,"征信报告");
        }
        viewPager.setCurrentItem(0);
        mAdapter=new CreditReportAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The "index" extra is a numeric string; the claim screen sends "0", so after a claim the
        // first tab is selected. The fragments are cast by position, so slot 0 must hold a
        // WaitClaimReportFragment and slot 1 a WaitProcessedReportFragment, or the casts throw
        // ClassCastException.
        int index = Integer.parseInt(intent.getStringExtra("index"));
        viewPager.setCurrentItem(index);
        LazyFragment[] fragment = mAdapter.getFragments();
        ((WaitClaimReportFragment)fragment[0]).toRefush();
        ((WaitProcessedReportFragment)fragment[1]).toRefush();

    }
}
