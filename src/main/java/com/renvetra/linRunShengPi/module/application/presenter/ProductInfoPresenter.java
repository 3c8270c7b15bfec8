/*
 * Loads insurance data for a product and the list of areas, deserializes each with Gson and passes
 * it to the view only while the view reports itself alive. It also holds an OrderInfoTitleBean2
 * given through setApplication, and creates an empty one on first read when none was given. Both
 * requests add their subscriptions to one CompositeDisposable, which unsubscribe clears.
 * loadInsurance also keeps its own handle, so a new call can drop the previous insurance request
 * without touching an area request.
 */
package com.renvetra.linRunShengPi.module.application.presenter;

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

public class ProductInfoPresenter implements ProductInfoContract.Presenter{

    private Context mContext;
    private ProductInfoContract.View mView;
    /**
     * Set from outside through setApplication; this presenter never fills it from the network.
     */
    private OrderInfoTitleBean2 mOrderInfoTitleBean;
    private CompositeDisposable mCompositeDisposable;
    /**
     * Handle of the most recent insurance subscription, kept so the next loadInsurance can cancel
     * that request alone.
     */
    private Disposable mInsuranceDisposable;

    public ProductInfoPresenter(Context context, ProductInfoContract.View view) {
        // The set is created once here and reused by every request, since clear in unsubscribe
        // leaves it usable.
        mCompositeDisposable = new CompositeDisposable();
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }


    /**
     * Accepts null; the next getLocalApplication then replaces it with a fresh empty bean.
     */
    public void setApplication(OrderInfoTitleBean2 mOrderInfoTitleBean){
        this.mOrderInfoTitleBean = mOrderInfoTitleBean;
    }

    /**
     * Never returns null: on first read without a set bean it creates one, and later calls return
     * that same instance.
     */
    public OrderInfoTitleBean2 getLocalApplication(){
        if(mOrderInfoTitleBean == null){
            mOrderInfoTitleBean = new OrderInfoTitleBean2();
        }

        return this.mOrderInfoTitleBean;
    }


    @Override
    public void loadInsurance(boolean showLoadingIndicator,int productId) {
        // The indicator is shown before the previous request is cancelled; this call's own onError
        // or onComplete hides it.
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }
        // This cancels a previous insurance request still running; other requests keep going.
        if (mInsuranceDisposable != null) {
            // remove both takes the subscription out of the set and disposes it, so its callbacks
            // no longer reach the view.
            mCompositeDisposable.remove(mInsuranceDisposable);
        }
        // Unlike getAreaList, this request takes only the product id and sends no user token.
        ApplicationsRepository.getInstance().getInsurance( productId ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Each callback checks isAlive first, so a response that arrives after the
                        // view has gone is dropped.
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
                        // Stored before being added, so the next loadInsurance can find and remove
                        // exactly this request.
                        mInsuranceDisposable = d;
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isAlive()) {
                            // The indicator is hidden on error or completion only when this call
                            // showed it, and only while the view is alive.
                            if (showLoadingIndicator) {
                                mView.hideLoadingIndicator();
                            }
                            ApiException exception = ExceptionEngine.handleException(e);

                            mView.showLoadInsuranceError(exception.code, exception.msg);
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


    @Override
    public void getAreaList(boolean showLoadingIndicator) {
        // This does not clear the disposable set, so it can run alongside loadInsurance. Only
        // unsubscribe cancels it.
        ApplicationsRepository.getInstance().getAreaList(UserManager.getInstance().getTokenString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        if (mView.isAlive()) {
                            try {
                                Gson gson = new Gson();
                                // The view gets both the parsed bean and the raw JSON. A mapping
                                // failure is turned by ExceptionEngine into a code and message and
                                // reported through getAreaListerror, so it does not reach onError.
                                ProductAreaBean  areaBean = gson.fromJson(value.toString(),ProductAreaBean.class);
                                mView.getAreaListsuccess(areaBean,value);
                            }catch (Exception e){
                                ApiException exception = ExceptionEngine.handleException(e);
                                mView.getAreaListerror(exception.code, exception.msg);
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
                        // Joins the shared set, so only unsubscribe cancels an area request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isAlive()) {
                            if (showLoadingIndicator) {
                                mView.hideLoadingIndicator();
                            }
                            ApiException exception = ExceptionEngine.handleException(e);

                            mView.getAreaListerror(exception.code, exception.msg);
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
