/*
 * Abstract base fragment that builds its root view once through a subclass hook, then runs three
 * optional setup hooks, and logs each lifecycle callback under mFragmentName via Logger.
 * onCreateView keeps the built view in mRootView. When the framework asks for the view again, it
 * reuses that instance instead of inflating a new one, after detaching it from any old parent.
 * Subclasses supply inflateRootView and may override getViews, initViews and setListeners, which
 * run in that order.
 */
package com.renvetra.linRunShengPi.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

public abstract class BaseFragment extends Fragment {

    /**
     * Prefix for every lifecycle log line; it stays "NoName" unless a subclass assigns its own.
     */
    protected String mFragmentName = "NoName";

    /**
     * Cached root view: null until the first onCreateView, and never cleared by this class, so it
     * outlives onDestroyView.
     */
    protected View mRootView;

    /**
     * 初始化布局， 也许是xml也许是java代码
     */
    protected abstract View inflateRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 获取布局View
     */
    protected void getViews() {

    }

    /**
     * 初始化View
     */
    protected void initViews() {

    }

    /**
     * 设置监听器
     */
    protected void setListeners() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.d(mFragmentName + " - 【onAttach】");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(mFragmentName + " - 【onCreate】");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d(mFragmentName + " - 【onCreateView】");
        View view;
        // On the first call, build the view and then run the hooks in order, so getViews can look
        // up children of mRootView before initViews and setListeners use them.
        if (mRootView == null) {
            mRootView = inflateRootView(inflater, container, savedInstanceState);
            getViews();
            initViews();
            setListeners();
            view = mRootView;
        } else {
            // Later calls reuse the cached view; a View can have only one parent, so it is removed
            // from its previous container before being returned to be attached again.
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
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(mFragmentName + " - 【onDetach】");
    }

}
