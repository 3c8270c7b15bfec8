package com.renvetra.linRunShengPi.module.application.presenter;

import android.content.Context;

import com.renvetra.linRunShengPi.module.application.contract.BankSupplementContract;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The bank supplement data comes with the screen's intent, so loading makes no request: it only
 * tells the view to show its form.
 */
public class BankSupplementPresenter implements BankSupplementContract.Presenter {
    private Context mContext;
    private BankSupplementContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BankSupplementPresenter(Context context, BankSupplementContract.View view) {
        this.mContext = context;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void loadData() {
        mView.showData();
    }
}
