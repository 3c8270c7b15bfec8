package com.renvetra.linRunShengPi.module.main.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.main.contract.MainContract;
import com.renvetra.linRunShengPi.module.main.presenter.MainPresenter;
import com.renvetra.linRunShengPi.module.main.receiver.MessageReceiver;
import com.renvetra.linRunShengPi.module.message.fragment.MessageFragment;
import com.renvetra.linRunShengPi.module.mine.fragment.MineFragment;
import com.renvetra.linRunShengPi.module.workspace.fragment.WorkspaceFragment;
import com.renvetra.linRunShengPi.util.ToastUtilStance;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: a ViewPager with the three tabs 工作台 (0), 消息 (1) and 我的 (2) and a bottom tab
 * bar whose message tab shows the unread count. At start it checks for a new version, and it
 * listens for message broadcasts to reload the message list.
 */
public class MainActivity extends BaseActivity implements MainContract.View {

    /**
     * Action of the broadcast that MessageReceiver handles while this screen exists; the
     * message text travels in the extra "key".
     */
    public static final String ACTION_MESSAGE = "com.renvetra.linRunShengPi.action.MESSAGE";

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private static final String[] TAB_TITLES = {"工作台", "消息", "我的"};

    private List<Fragment> mFragments = new ArrayList<>();
    private MessageFragment mMessageFragment;
    private MessageReceiver mMessageReceiver;
    private MainContract.Presenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mMessageFragment = MessageFragment.newInstance();
        mFragments.add(WorkspaceFragment.newInstance());
        mFragments.add(mMessageFragment);
        mFragments.add(MineFragment.newInstance());

        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(mFragments.size() - 1);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_main_tab, tabLayout, false);
            ((TextView) tabView.findViewById(R.id.tvTabTitle)).setText(TAB_TITLES[i]);
            tabLayout.getTabAt(i).setCustomView(tabView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessageReceiver = new MessageReceiver();
        mMessageReceiver.SetOnUpdateUIListenner(new MessageReceiver.UpdateUIListenner() {
            @Override
            public void UpdateUI(String message) {
                // A new message arrived: reload the first page, which also resets the badge.
                if (mMessageFragment.getView() != null) {
                    mMessageFragment.onRefresh(null);
                }
            }
        });
        // From Android 13 a receiver registered in code must say whether other apps may reach it;
        // the broadcast comes from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMessageReceiver, new IntentFilter(ACTION_MESSAGE), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMessageReceiver, new IntentFilter(ACTION_MESSAGE));
        }

        // mPresenter is assigned through setPresenter.
        new MainPresenter(this, this);
        mPresenter.isUpVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mMessageReceiver);
        mPresenter.unsubscribe();
    }

    /**
     * Shows count on the badge of the given tab (1 = messages); 0 or less hides the badge.
     */
    public void resetBadgerValue(int tab, int count) {
        TabLayout.Tab tabAt = tabLayout == null ? null : tabLayout.getTabAt(tab);
        if (tabAt == null || tabAt.getCustomView() == null) {
            return;
        }
        TextView tvBadge = (TextView) tabAt.getCustomView().findViewById(R.id.tvTabBadge);
        if (count > 0) {
            tvBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            tvBadge.setVisibility(View.VISIBLE);
        } else {
            tvBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void hideLoadingIndicator() {
    }

    @Override
    public void showLoadingIndicator() {
    }

    @Override
    public void showError(String msg) {
        ToastUtilStance.getToastUtil().showToast(this, msg);
    }

    @Override
    public void toUP() {
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TAB_TITLES[position];
        }
    }
}
