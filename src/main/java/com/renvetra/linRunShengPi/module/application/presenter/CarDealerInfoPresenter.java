/*
 * Loads the photos attached to an application and passes only the car dealer ones to a view. The
 * constructor links the view back to this presenter. loadCarDealerPics sends the request with the
 * token held by UserManager on an IO thread and delivers callbacks on the Android main thread. Its
 * subscription is kept in a composite that each new load and unsubscribe clear. Every view call in
 * the four callbacks is guarded by isAlive, so nothing reaches a view that reports itself gone.
 */
package com.renvetra.linRunShengPi.module.application.presenter;

import android.content.Context;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.entity.Photo;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationsRepository;
import com.renvetra.linRunShengPi.module.application.contract.CarDealerInfoContract;
import com.renvetra.linRunShengPi.util.parser.ApplicationParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CarDealerInfoPresenter implements CarDealerInfoContract.Presenter {
    private Context mContext;
    private CarDealerInfoContract.View mView;

    /**
     * Holds the in-flight request; clear() disposes it, and a disposed request delivers no further
     * callbacks to the view.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Registers itself through setPresenter while constructing, so the view must be able to accept
     * its presenter before this constructor returns.
     */
    public CarDealerInfoPresenter(Context context, CarDealerInfoContract.View view) {
        mCompositeDisposable = new CompositeDisposable();
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }


    /**
     * Disposes the tracked request, so a response that arrives afterwards is not delivered to the
     * view.
     */
    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void loadCarDealerPics(int applicationId, boolean showLoadingIndicator) {

        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }

        // Drops any earlier load first, so only the newest request can reach the view.
        mCompositeDisposable.clear();
        ApplicationsRepository.getInstance()
                .getCarDealerPics(UserManager.getInstance().getTokenString(), applicationId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        if (mView.isAlive()) {
                            try {
                                Application data = ApplicationParser.parse(value);
                                // When the parsed application has no photo list, the view receives
                                // neither pictures nor an error; the indicator is still hidden in
                                // onComplete.
                                if (data.photos != null) {
                                    List<Photo> mList = new ArrayList();
                                    // Keeps only photos whose fileClassId equals the string "18",
                                    // in their original order; e.g. classes "18", "3", "18" give a
                                    // two-item list, and a list with no match still reaches the
                                    // view as an empty list.
                                    for (int i = 0; i < data.photos.size(); i++) {
                                        Photo item = data.photos.get(i);
                                        if (item.fileClassId.equals("18")) {  //等于汽车经销商图片
                                            mList.add(item);
                                        }
                                    }
                                    mView.showCarDealerPics(mList);
                                }
                            } catch (Exception e) {
                                // Parse failures land here, and so does a photo with a null
                                // fileClassId, whose equals call throws; ExceptionEngine turns the
                                // exception into the code and message shown by the view.
                                ApiException exception = ExceptionEngine.handleException(e);
                                mView.showLoadCarDealerError(exception.code, exception.msg);
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (mView.isAlive()) {
                            mView.showLoadCarDealerError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isAlive()) {
                            // The indicator must be hidden on this path too, because a stream that
                            // ends in onError does not also call onComplete.
                            if (showLoadingIndicator) {
                                mView.hideLoadingIndicator();
                            }
                            ApiException exception = ExceptionEngine.handleException(e);
                            mView.showLoadCarDealerError(exception.code, exception.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the indicator only if this load showed it and the view is still
                        // alive.
                        if (mView.isAlive() && showLoadingIndicator) {
                            mView.hideLoadingIndicator();
                        }

                    }
                });
    }

}
