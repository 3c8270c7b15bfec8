package com.renvetra.linRunShengPi.module.familytask.presenter;

import android.content.Context;

import com.renvetra.linRunShengPi.module.familytask.contract.FamilyTaskContract;

/**
 * Presenter of the home-visit task screen. The two tabs load their own lists (WaitHandlePresenter),
 * so this one only registers itself with the view.
 */
public class FamilyTaskPresenter implements FamilyTaskContract.Presenter {

    private Context mContext;
    private FamilyTaskContract.View mView;

    public FamilyTaskPresenter(Context context, FamilyTaskContract.View view) {
        this.mContext = context;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {

    }
}
