/*
 * Holds the OrderInfoTitleBean2 for the base-info view and makes no requests itself.
 * setApplication stores the bean and getLocalApplication returns it, giving null until it is set.
 * The constructor registers the presenter with its view, and unsubscribe clears a disposable set
 * that nothing in this class adds to.
 */
package com.renvetra.linRunShengPi.module.application.presenter;

import android.content.Context;

import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.module.application.contract.BaseInfoContract;

import io.reactivex.disposables.CompositeDisposable;

public class BaseInfoPresenter implements BaseInfoContract.Presenter {
    private Context mContext;
    private BaseInfoContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private OrderInfoTitleBean2 mOrderInfoTitleBean;

    public BaseInfoPresenter(Context context, BaseInfoContract.View view) {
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

    public void setApplication(OrderInfoTitleBean2 mOrderInfoTitleBean) {
        // This replaces any earlier bean. The stored reference is what getLocalApplication
        // returns.
        this.mOrderInfoTitleBean = mOrderInfoTitleBean;
    }

    public OrderInfoTitleBean2 getLocalApplication() {
        return mOrderInfoTitleBean;
    }
}
