/*
 * Drives the paged money-application list. getListData requests one page of ten rows from
 * ApplyRepositioryMoney with the current user's token, turns each element of the response's rows
 * array into an Application through ApplicationParser, and gives the list to the view either as
 * the first page or as a page to append. The page field is the only state kept between calls: a
 * head load resets it to 1, and each page that is parsed and delivered moves it on by one, so
 * after a failure the same page is requested again. Results that arrive after the view stops being
 * active are dropped.
 */
package com.renvetra.linRunShengPi.module.applymoney.presenter;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.applymoney.contract.ApplyMoneyContract;
import com.renvetra.linRunShengPi.module.applymoney.model.repository.ApplyRepositioryMoney;
import com.renvetra.linRunShengPi.util.parser.ApplicationParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ApplyMoneyPresenter implements ApplyMoneyContract.Presenter {
    private Context mContext;
    private ApplyMoneyContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public ApplyMoneyPresenter(Context mContext, ApplyMoneyContract.View view) {
        this.mContext = mContext;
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

    /**
     * Next page number to request, starting at 1: a head load asks for page 1 and leaves 2, and
     * the next non-head load asks for page 2 and leaves 3.
     */
    int page = 1;

    /**
     * Loads one page of the list; isHead restarts from the first page.
     */
    @Override
    public void getListData(String keyword, String role_id, final Boolean isHead, Boolean isFirst) {
        // isFirst only controls the loading indicator; it does not reset paging, which is left to
        // isHead.
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }
        // Page size "10", type "1" and an empty request_no are fixed for this list, and the page
        // number is sent as text.
        ApplyRepositioryMoney.getInstance().getListapplymoney(UserManager.getInstance().getTokenString(), keyword, page + "", "10", "1", role_id,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Checking isActive first means a response that arrives after the view has
                        // gone touches neither the view nor page.
                        if (mView.isActive()) {
                            try {
                                ArrayList<Application> bList = new ArrayList<>();
                                // A body without a "rows" array throws, which is caught and
                                // reported to the view as an error.
                                JsonArray rows = value.getAsJsonObject().get("rows").getAsJsonArray();
                                for (int i = 0; i < rows.size(); i++) {
                                    Application parse = ApplicationParser.parse(rows.get(i));
                                    bList.add(parse);
                                }
                                // isHead, captured when the call was made, decides whether the
                                // rows replace the list or are appended to it.
                                if (isHead) {
                                    mView.firstPageData(bList);
                                } else {
                                    mView.addOrderPageData(bList);
                                }
                                // Advanced only after the view has taken the rows; if any row
                                // fails to parse, no partial list is shown and page stays where it
                                // was.
                                page++;
                            } catch (Exception e) {
                                e.printStackTrace();
                                ApiException ex = ExceptionEngine.handleException(e);
                                if (isHead) {
                                    mView.firstPageDataError(ex.code, ex.msg);
                                } else {
                                    mView.showOrderPageError(ex.code, ex.msg);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (mView.isActive()) {
                            if (isHead) {
                                mView.firstPageDataError(code, msg);
                            } else {
                                mView.showOrderPageError(code, msg);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            ApiException ex = ExceptionEngine.handleException(e);
                            if (isHead) {
                                mView.firstPageDataError(ex.code, ex.msg);
                            } else {
                                mView.showOrderPageError(ex.code, ex.msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
