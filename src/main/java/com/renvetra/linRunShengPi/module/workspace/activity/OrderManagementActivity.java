/*
 * Shows a three-tab order screen in which each tab's page is an OrderStateFragment built from a
 * status type (1, 2 or 3) and the "orderReadPowerId" string from the launching intent. initViews
 * sets the toolbar title, styles the tab indicator, then joins the indicator and the ViewPager
 * through an IndicatorViewPager fed by MyAdapter. The views bound in getViews must already be set
 * when initViews runs, and the inflate field must be assigned before the adapter asks for tab
 * views.
 */
package com.renvetra.linRunShengPi.module.workspace.activity;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.workspace.fragment.OrderStateFragment;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class OrderManagementActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.fragment_tabmain_indicator)
    FixedIndicatorView fragmentTabmainIndicator;
    @BindView(R.id.fragment_tabmain_viewPager)
    ViewPager fragmentTabmainViewPager;
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_worktab;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing "title" extra falls back to the default "订单查询" heading.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setupToolBar(true, title);
        }else {
            setupToolBar(true, "订单查询");
        }
        Resources res = getResources();
        fragmentTabmainIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.color_primary), 5));
        float unSelectSize = 14;
        // The selected tab text is 1.2 times the unselected size, so 14 becomes 16.8, and it
        // switches from black to the primary color.
        float selectSize = unSelectSize * 1.2f;
        int selectColor = res.getColor(R.color.color_primary);
        int unSelectColor = getResources().getColor(R.color.black);
        fragmentTabmainIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(selectSize, unSelectSize));
        //设置适配器
        fragmentTabmainViewPager.setOffscreenPageLimit(4);
        // Only three pages exist and the offscreen limit set just above is 4, so every page stays
        // alive once it has been created.
        indicatorViewPager = new IndicatorViewPager(fragmentTabmainIndicator, fragmentTabmainViewPager);
        // This must come before setAdapter, because getViewForTab inflates tab views through this
        // field.
        inflate =LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

    }

    /**
     * Read anew on each call and null when the launcher passed no such extra; every page's
     * fragment receives this same value.
     */
    public String orderReadPowerId() {
        return getIntent().getStringExtra("orderReadPowerId");
    }

    /**
     * tabNames and typoe are parallel arrays: index i gives both the tab label and the status type
     * for that page.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter
    {
        private String[] tabNames = {"未完成", "已完成", "已拒件"};
        /**
         * Must stay as long as tabNames, since getCount uses tabNames.length; position 1, for
         * example, gives "已完成" and type 2.
         */
        private int[] typoe = {1, 2, 3};

        public MyAdapter(FragmentManager fragmentManager)
        {
            super(fragmentManager);
        }

        @Override
        public int getCount()
        {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container)
        {
            // Recycled tab views are reused, and a new one is inflated only when none is given;
            // the cast below requires tab_top's root to be a TextView.
            if (convertView == null)
            {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(tabNames[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A fresh fragment is built whenever the pager asks for a page, pairing that
            // position's status type with the intent's id.
            return OrderStateFragment.newInstance(typoe[position],orderReadPowerId());
        }

    }
}
