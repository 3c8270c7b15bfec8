/*
 * Backs a two-page pager: the array built in the constructor is both the page source and the page
 * count, and TITLES supplies the tab labels by the same index.
 */
package com.renvetra.linRunShengPi.module.application.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.module.application.fragment.SupplementedApplicationsFragment;
import com.renvetra.linRunShengPi.module.application.fragment.UnFinishedApplicationsFragment;

/**
 * The two tabs of the application list: unfinished applications and those sent back for
 * supplement. Each fragment is created once and getItem hands back that instance.
 */
public class ApplicationsAdapter extends FragmentPagerAdapter {

    /**
     * The order must match the fragments set in the constructor: index 0 is unfinished, index 1 is
     * supplement.
     */
    private static final String[] TITLES = new String[]{"未完成", "补件"};
    private LazyFragment[] fragments;

    public ApplicationsAdapter(FragmentManager fm) {
        super(fm);
        // Sized from TITLES so that getCount and getPageTitle agree; adding a title without a
        // fragment would leave a null page.
        fragments = new LazyFragment[TITLES.length];
        fragments[0] = UnFinishedApplicationsFragment.newInstance();
        fragments[1] = SupplementedApplicationsFragment.newInstance();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    /**
     * Returns the array itself, so callers reach the same fragment instances the pager shows.
     */
    public LazyFragment[] getFragments() {
        return fragments;
    }
}
