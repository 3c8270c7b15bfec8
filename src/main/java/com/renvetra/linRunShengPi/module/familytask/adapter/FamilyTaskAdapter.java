package com.renvetra.linRunShengPi.module.familytask.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.module.familytask.fragment.WaitHandleFragment;

/**
 * The two tabs of the home-visit task screen: tasks to claim or assign (type 1) and tasks waiting
 * for the visit (type 2). FamilyTaskActivity casts getFragments()[0] and [1] to WaitHandleFragment.
 */
public class FamilyTaskAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = new String[]{"待认领", "待家访"};
    private LazyFragment[] fragments;

    public FamilyTaskAdapter(FragmentManager fm) {
        super(fm);
        fragments = new LazyFragment[TITLES.length];
        fragments[0] = WaitHandleFragment.newInstance(1);
        fragments[1] = WaitHandleFragment.newInstance(2);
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

    public LazyFragment[] getFragments() {
        return fragments;
    }
}
