/*
 * Adds deferred loading to the build-once root view and lifecycle logging of a fragment: lazyLoad
 * runs only after the root view is built and the fragment is marked visible through
 * setUserVisibleHint, whichever happens last. Three flags carry that state: mIsVisible from the
 * hint, mIsPrepared from onCreateView, and mIsLazyLoaded, set in lazyLoad and cleared in
 * onDestroy. A non-cancelable loading dialog made in onCreate serves subclasses, and setupToolBar
 * wires a layout's toolbar into the host BaseActivity.
 */
package com.renvetra.linRunShengPi.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.orhanobut.logger.Logger;

/**
 * 懒加载Fragment的实现, 每个Fragment对应一个XML/JAVA布局代码
 */
public abstract class LazyFragment extends Fragment {

    protected String mFragmentName = "NoName";

    protected View mRootView;

    protected boolean mIsVisible;

    protected boolean mIsPrepared;

    /**
     * Keeps lazyLoad to one run until onDestroy; an override of lazyLoad that skips super leaves
     * this false, so each later visible hint loads again.
     */
    protected boolean mIsLazyLoaded;

    /**
     * Null until onCreate, so showLoadingDialog and hideLoadingDialog must wait for it.
     */
    private Dialog mLoadingDialog;

    /**
     * Needs an attached fragment for getActivity(); with both cancel flags off, only
     * hideLoadingDialog or onDestroy closes the dialog, not the back key or a touch outside it.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new Dialog(getActivity(), R.style.LoadingDialog);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        mLoadingDialog.setContentView(v);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
    }

    protected void showLoadingDialog() {
        mLoadingDialog.show();
    }

    protected void hideLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    /**
     * 初始化布局， 也许是xml也许是java代码
     */
    protected abstract View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 获取布局View,比如id
     */
    protected void getViews() {

    }

    /**
     * 初始化一些数据
     */
    protected void initViews() {

    }

    /**
     * 设置监听器
     */
    protected void setListeners() {

    }

    /**
     * 开始懒加载
     */
    protected void lazyLoad() {
        // Only records that the load happened; subclasses put the real work in an override.
        if (!mIsLazyLoaded) {
            mIsLazyLoaded = true;
        }
    }

    /**
     * 根据可见状态触发onVisible或onInvisible
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may arrive before onCreateView; then onVisible finds mIsPrepared false and does
        // nothing, and onCreateView does the load once the view exists.
        if (getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    public void getPic() {

    }

    /**
     * Example: a true hint followed by the view being built loads in onCreateView; the view built
     * first and a true hint after loads here; a hint while already loaded does nothing.
     */
    protected void onVisible() {
        if (mIsVisible && mIsPrepared && !mIsLazyLoaded) {
            lazyLoad();
        }
    }

    protected void onInvisible() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(mFragmentName + " - 【onAttach】");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLoadingDialog();
        Logger.d(mFragmentName + " - 【onCreate】");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d(mFragmentName + " - 【onCreateView】");
        View view;
        if (mRootView == null) {
            mRootView = inflateRootView(inflater, container, savedInstanceState);
            getViews();
            initViews();
            setListeners();

            // Set only after the hooks, so lazyLoad can use the views found in getViews.
            mIsPrepared = true;
            if (mIsVisible && mIsPrepared && !mIsLazyLoaded) {
                lazyLoad();
            }
            view = mRootView;

        } else {
            // mRootView已经被初始化过了，从原父布局移除后复用
            ViewGroup parentView = (ViewGroup) mRootView.getParent();
            if (parentView != null) {
                parentView.removeView(mRootView);
            }
            view = mRootView;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d(mFragmentName + " - 【onViewCreated】");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.d(mFragmentName + " - 【onActivityCreated】");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(mFragmentName + " - 【onStart】");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(mFragmentName + " - 【onResume】");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(mFragmentName + " - 【onPause】");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(mFragmentName + " - 【onStop】");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(mFragmentName + " - 【onDestroyView】");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(mFragmentName + " - 【onDestroy】");
        // Clearing the flag lets lazyLoad run again if this instance is later shown and prepared.
        mLoadingDialog.dismiss();
        mIsLazyLoaded = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(mFragmentName + " - 【onDetach】");
    }



    /**
     * Does nothing if the view has no R.id.toolbar. Otherwise it installs the toolbar as the
     * activity's action bar, hides the built-in title and puts the text into its R.id.textView
     * child when that child exists. With isHome true, a back indicator appears and its click
     * finishes the activity.
     */
    protected void setupToolBar(boolean isHome,String title, final BaseActivity activity, View view) {
        Toolbar toolBar = (Toolbar)view.findViewById(R.id.toolbar);
        if (toolBar != null) {
            activity.setSupportActionBar(toolBar);
            final ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                if(isHome){
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_navigation_back);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowHomeEnabled(true);
                    toolBar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.finish();
                        }
                    });
                }

                actionBar.setDisplayShowTitleEnabled(false);

                TextView mTitle = (TextView) toolBar.findViewById(R.id.textView);
                if(mTitle != null){
                    mTitle.setText(title);
                }
            }
        }
    }
}
