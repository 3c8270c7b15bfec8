/*
 * Supplies a ViewPager with a fixed set of three pre-built tab fragments and their titles, matched
 * index for index.
 */
package com.renvetra.linRunShengPi.module.credit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.module.credit.fragment.BuyCatMenFragment;
import com.renvetra.linRunShengPi.module.credit.fragment.GuaranteeFragment;
import com.renvetra.linRunShengPi.module.credit.fragment.SpouseFragment;

/**
 * The three tabs of the credit entry: buyer, spouse and guarantors. CreditEntryActivity casts
 * getItem(0..2) to these fragment types, so the order is fixed.
 */
public class CreditEntryAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = new String[]{"购车人", "配偶", "担保人"};
    private LazyFragment[] fragments;

    public CreditEntryAdapter(FragmentManager fm) {
        super(fm);
        // The fragment array is sized from TITLES, so both stay the same length. With three
        // titles, slots 0 to 2 are filled below, and a shorter TITLES would make these assignments
        // throw.
        fragments = new LazyFragment[TITLES.length];
        fragments[0] = BuyCatMenFragment.newInstance();
        fragments[1] = SpouseFragment.newInstance();
        fragments[2] = GuaranteeFragment.newInstance();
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
     * Hands out the adapter's own array, so a caller sees, and can replace, the same fragments
     * that getItem returns.
     */
    public LazyFragment[] getFragments() {
        return fragments;
    }
}
