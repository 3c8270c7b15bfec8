/*
 * Serves ProductInfoContract.View with two network lookups, an insurance record for a company id
 * and an area list, and holds the order bean being edited. Each request runs on the io scheduler,
 * delivers its results on the main thread and adds its Disposable to a shared CompositeDisposable,
 * so unsubscribe() cancels whatever is still pending. Every callback checks mView.isAlive() before
 * touching the view. Only the insurance request keeps a handle to its own subscription, so a newer
 * insurance call cancels an older one, while area requests do not cancel each other.
 */
package com.renvetra.linRunShengPi.module.quicklyorder.activity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Insurance;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationsRepository;
import com.renvetra.linRunShengPi.module.application.contract.ProductInfoContract;
import com.renvetra.linRunShengPi.module.application.entity.ProductAreaBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ProductInfoPresenter implements ProductInfoContract.Presenter {
    private Context mContext;

    private ProductInfoContract.View mView;

    /**
     * Holds every pending request. clear() disposes them but leaves the container usable, so
     * requests can still be started after unsubscribe().
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Subscription of the most recent insurance request, recorded in onSubscribe. It is not reset
     * when that request finishes.
     */
    private Disposable mInsuranceDisposable;

    /**
     * The order bean shared with the view. It is null until set, or until first read through
     * getLocalApplication().
     */
    private OrderInfoTitleBean2 mOrderInfoTitleBean;

    /**
     * Registers itself with the view at once, so the view's setPresenter runs before this
     * constructor returns.
     */
    public ProductInfoPresenter(Context context, ProductInfoContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);

    }

    @Override
    public void start() {

    }

    /**
     * Disposes all pending requests from both methods. Callbacks for those requests are then not
     * delivered.
     */
    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    public void setApplication(OrderInfoTitleBean2 order) {
        mOrderInfoTitleBean = order;
    }
    /**
     * Never returns null. If setApplication was not called, or was given null, a new empty
     * OrderInfoTitleBean2 is created and kept, so later calls return that same instance.
     */
    public OrderInfoTitleBean2 getLocalApplication() {
        if (mOrderInfoTitleBean == null) {
            mOrderInfoTitleBean = new OrderInfoTitleBean2();
        }
        return mOrderInfoTitleBean;
    }

    /**
     * With showLoadingIndicator true, the indicator is shown here and hidden in onError or
     * onComplete. With it false, neither step happens.
     */
    @Override
    public void loadInsurance(boolean showLoadingIndicator, int companyId) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }
        // Cancels the previous insurance request if it is still pending. Only the latest
        // insurance request can report back.
        if (mInsuranceDisposable != null) {
            mCompositeDisposable.remove(mInsuranceDisposable);
        }
        ApplicationsRepository.getInstance()
                .getInsurance(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    // The JSON element is turned back into a string and parsed as Insurance. This
                    // callback does not hide the loading indicator; onComplete and onError handle
                    // that.
                    @Override
                    protected void onSuccess(JsonElement value) {
                        if (mView.isAlive()) {
                            mView.showInsurance(new Gson().fromJson(value.toString(), Insurance.class));
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (mView.isAlive()) {
                            mView.showLoadInsuranceError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Recorded as soon as the request starts, so a later loadInsurance call
                        // can remove and cancel it.
                        mInsuranceDisposable = d;
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isAlive()) {
                            // showLoadingIndicator is the captured method argument, so the
                            // indicator is hidden only if this same call showed it.
                            if (showLoadingIndicator)
                                mView.hideLoadingIndicator();
                            ApiException apiException = ExceptionEngine.handleException(e);
                            mView.showLoadInsuranceError(apiException.code, apiException.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView.isAlive()) {
                            if (showLoadingIndicator)
                                mView.hideLoadingIndicator();
                        }

                    }
                });
    }

    /**
     * Unlike loadInsurance, this method never shows the loading indicator. The flag only decides
     * whether onError and onComplete hide it, and the user token is read once when the request is
     * built.
     */
    @Override
    public void getAreaList(boolean showLoadingIndicator) {
        ApplicationsRepository.getInstance()
                .getAreaList(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        if (mView.isAlive()) {
                            try {
                                // The view receives the raw JSON along with the parsed bean. If
                                // parsing or the view callback throws, the error callback is
                                // reported instead.
                                ProductAreaBean productAreaListBean = new Gson().fromJson(value.toString(), ProductAreaBean.class);
                                mView.getAreaListsuccess(productAreaListBean, value);
                            } catch (Exception e) {
                                ApiException apiException = ExceptionEngine.handleException(e);
                                mView.getAreaListerror(apiException.code, apiException.msg);
                            }
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (mView.isAlive()) {
                            mView.getAreaListerror(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added without keeping a separate handle, so overlapping area requests
                        // each run and report back to the view.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isAlive()) {
                            if (showLoadingIndicator) {
                                mView.hideLoadingIndicator();
                            }
                            ApiException apiException = ExceptionEngine.handleException(e);
                            mView.getAreaListerror(apiException.code, apiException.msg);

                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView.isAlive()) {
                            if (showLoadingIndicator) {
                                mView.hideLoadingIndicator();
                            }
                        }
                    }
                });

    }
}
