/*
 * Gives a ViewPager two fragments built once in the constructor, plus a title for each at the same
 * index.
 */
package com.renvetra.linRunShengPi.module.creditreport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.module.creditreport.fragment.WaitClaimReportFragment;
import com.renvetra.linRunShengPi.module.creditreport.fragment.WaitProcessedReportFragment;

/**
 * The two tabs of the credit report screen: reports waiting to be claimed and reports being
 * processed. CreditReportActivity casts getFragments()[0] and [1] to these types.
 */
public class CreditReportAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = new String[]{"待认领", "待处理"};
    private LazyFragment[] fragments;

    public CreditReportAdapter(FragmentManager fm) {
        super(fm);
        // Sizing fragments by TITLES.length ties the tab count to the title list: two titles give
        // two slots, filled at 0 and 1.
        fragments = new LazyFragment[TITLES.length];
        fragments[0] = WaitClaimReportFragment.newInstance();
        fragments[1] = WaitProcessedReportFragment.newInstance();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        // This equals TITLES.length, so getPageTitle never indexes past TITLES for a position
        // below this count.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /**
     * Exposes the internal array, not a copy.
     */
    public LazyFragment[] getFragments() {
        return fragments;
    }
}
