/*
 * Supplies the five tabs of the application form to a ViewPager and keeps a handle on each tab's
 * live fragment. All five fragments are created up front, in the same order as TITLES, so index i
 * always pairs a title with its page. instantiateItem replaces each array slot with the fragment
 * the FragmentManager actually attached. That instance can be one restored from saved state rather
 * than the one built in the constructor, so getFragment returns the fragment the user sees.
 */
package com.renvetra.linRunShengPi.module.application.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.renvetra.linRunShengPi.base.fragment.LazyFragment;
import com.renvetra.linRunShengPi.module.application.fragment.handle.BaseInfoFragment;
import com.renvetra.linRunShengPi.module.application.fragment.handle.CarDealerInfoFragment;
import com.renvetra.linRunShengPi.module.application.fragment.handle.ExpensesInfoFragment;
import com.renvetra.linRunShengPi.module.application.fragment.handle.OtherInfoFragment;
import com.renvetra.linRunShengPi.module.application.fragment.handle.ProductInfoFragment;

public class HandleApplicationAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = new String[]{"基本信息", "商品信息", "车行信息", "费用信息", "其他备注"};
    private LazyFragment[] fragments;

    public HandleApplicationAdapter(FragmentManager fm) {
        super(fm);
        // The array is sized from TITLES, so getCount and getPageTitle stay in step; adding a tab
        // means adding both a title and a fragment at the same index.
        fragments = new LazyFragment[TITLES.length];
        fragments[0] = BaseInfoFragment.newInstance();
        fragments[1] = ProductInfoFragment.newInstance();
        fragments[2] = CarDealerInfoFragment.newInstance();
        fragments[3] = ExpensesInfoFragment.newInstance();
        fragments[4] = OtherInfoFragment.newInstance();
    }

    @Override
    public Fragment getItem(int position) {
        // The FragmentManager calls this only when it has no fragment for the position yet, so it
        // hands out the instance built in the constructor.
        return fragments[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LazyFragment fragment = (LazyFragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public LazyFragment getFragment(int index){
        return fragments[index];
    }
}
