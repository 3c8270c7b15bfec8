/*
 * Backs the account screen: a paged list of order reward bills, ten per page, plus the account's
 * reward, locked and unlocked totals. getListData fetches a page with the user's token and hands
 * it to the view as a first page or as an appended page. On a successful refresh it then calls
 * getAccount, so the totals reload together with the list. getAccount writes the three amounts as
 * text directly into MyAccountActivity fields, which requires that activity as the context.
 * Requests run on the io scheduler, deliver on the main thread and are held in one
 * CompositeDisposable that unsubscribe clears.
 */
package com.renvetra.linRunShengPi.module.mine.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.Account;
import com.renvetra.linRunShengPi.model.entity.raw.OrderRewardBill;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.mine.activity.MyAccountActivity;
import com.renvetra.linRunShengPi.module.mine.contract.MyAccountContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyAccountPresenter implements MyAccountContract.Presenter {
    private MyAccountContract.View mView;
    private Context mContext;
    /**
     * Next page to request, counted from 1; it is reset by a refresh and advanced by each
     * successful response.
     */
    int page = 1;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public MyAccountPresenter(Context context, MyAccountContract.View view) {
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

    /**
     * @Params isHead true:刷新数据 ,false:显示加载数据
     **/
    @Override
    public void getListData(Boolean isHead, Boolean isFirst) {
        // The loading state is shown only for the first load. Both flags are Boolean objects and
        // are unboxed, so passing null throws NullPointerException.
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }

        // Example: after a refresh, page "1" is sent and success moves page to 2, so the next
        // load-more sends "2".
        SettingRepositiory.getInstance().getOrderRewardBill(
                UserManager.getInstance().getTokenString(),
                page + "",
                "10")
                .subscribeOn(Schedulers.io())//发送在子线程
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData", "getOrderRewardBill:" + value.toString(), 4000);
                        OrderRewardBill bList = new Gson().fromJson(value.toString(),
                                new TypeToken<OrderRewardBill>() {
                                }.getType());
                            if (isHead) {
                                mView.firstPageData(bList);
                                // The account totals are reloaded only after a successful refresh.
                                // A load-more does not trigger them, and neither does a failed
                                // bill request. Their response therefore arrives after the list
                                // has been shown.
                                getAccount();
                            } else {
                                mView.addOrderPageData(bList);
                            }
                            // page advances after any success, including an empty page; failures
                            // leave it, so a retry requests the same page.
                            page++;

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (isHead) {
                            mView.firstPageDataError(code, msg);
                        } else {
                            mView.showOrderPageError(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is mapped to an ApiException and routed by isHead, just as
                        // in onFailed.
                        ApiException ex = ExceptionEngine.handleException(e);
                        if (isHead) {
                            mView.firstPageDataError(ex.code, ex.msg);
                        } else {
                            mView.showOrderPageError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * getAccount is part of the contract, so the view can also call it directly, apart from the
     * refresh path above.
     */
    @Override
    public void getAccount() {
        SettingRepositiory.getInstance().account(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())//发送在子线程
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程
                .subscribe(new HttpObserver<JsonElement>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData", "account:" + value.toString(), 4000);
                        // The parse, the cast of the context and the three setText calls share one
                        // try block. Any exception, including a ClassCastException when the
                        // context is not MyAccountActivity, is swallowed and the labels keep their
                        // old text.
                        try {
                            Account bean = new Gson().fromJson(value.toString(),
                                    new TypeToken<Account>() {
                                    }.getType());
                            ((MyAccountActivity)mContext).rewardPrize.setText(""+bean.getRewardPrize());
                            ((MyAccountActivity)mContext).lockPrize.setText(""+bean.getLockPrize());//锁定金额
                            ((MyAccountActivity)mContext).unlockPrize.setText(""+bean.getUnlockPrize());//解冻金额
                        } catch (Exception ignored) {
                        }
                    }

                    // A failed account fetch leaves the three labels unchanged and reports nothing
                    // to the view.
                    @Override
                    protected void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The mapped ApiException is discarded; no error reaches the view.
                        ExceptionEngine.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
