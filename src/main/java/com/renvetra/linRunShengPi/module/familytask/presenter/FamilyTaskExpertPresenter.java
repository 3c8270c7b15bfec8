/*
 * Loads a paged, keyword-filtered family task list for one task type and lets the user claim a
 * task. getListData sends the token, type, page number, a page size of 10, the keyword and an
 * optional sort field on an IO thread, then delivers results on the main thread. The result goes
 * to the view as either a fresh first page or an appended page. The page counter is shared between
 * calls: it is reset by a head request and advanced only after a page has been parsed. getTaskData
 * claims a task stamped with today's date and, on success, reloads the first page. Every
 * subscription is collected in one container so that unsubscribe can cut all pending requests.
 */
package com.renvetra.linRunShengPi.module.familytask.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.RowsBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.familytask.contract.WaitHandleContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyTaskExpertPresenter implements WaitHandleContract.Presenter {
    /**
     * 描述 器是订阅关系容器，内部包含一组Disposable，方便我们来管理Observable与Observer中的订阅者Disposable是否还存在
     * ，通过切断Disposable以防止RxJava 存在的内存泄漏问题
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Context mContext;
    private WaitHandleContract.View mView;
    /**
     * Task type sent with every list request; it must not be null, because the constructor calls
     * equals on it.
     */
    private String mType;
    /**
     * Next page number to request, starting at 1; a head request resets it and each parsed page
     * advances it.
     */
    int page = 1;
    /**
     * Sort field sent to the server: "pick_up_time" for type "2", otherwise left null.
     */
    String order;

    public FamilyTaskExpertPresenter(Context context, WaitHandleContract.View view, String type) {
        this.mContext = context;
        this.mView = view;
        // The view gets this presenter before any request can be made.
        this.mView.setPresenter(this);
        this.mType = type;
        if (mType.equals("2")) {
            order = "pick_up_time";
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear(); //关闭Disposables
    }

    @Override
    public void getListData(String keyword, Boolean isHead, Boolean isFirst) {
        // Only the first load puts the view into its loading state; pull-to-refresh and load-more
        // calls skip it.
        if (isFirst) {
            mView.isLoading();
        }
        // A head request always restarts at page 1, so a refresh after paging to page 4 asks for
        // page 1 again.
        if (isHead) {
            page = 1;
        }

        // The fixed arguments "0", "0" and "10" pass through unchanged, the last being the page
        // size; page is sent as a string.
        Observable<ResponseResult<JsonElement>> listdata = ApplicationInfoRepositiory.getInstance().getFamilyTaskListData(UserManager.getInstance().getTokenString(), mType, "0", "0", page + "", "10", keyword, order);
        listdata
                .subscribeOn(Schedulers.io())//被观察着在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程中接受处理
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Results that arrive after the view is no longer active are dropped, so
                        // nothing touches a torn-down screen.
                        if (mView.isActive()) {
                            String rows = null;
                            try {
                                // The response must be an object whose "rows" entry holds the
                                // array. A JSONException here is reported to the view as an
                                // error, and the page stays as it was.
                                rows = new JSONObject(value.toString()).getString("rows");
                                ArrayList<RowsBean> bList;

                                bList = new Gson().fromJson(rows, new TypeToken<ArrayList<RowsBean>>() {
                                }.getType());

                                // The same isHead flag captured at call time decides whether the
                                // rows replace the list or are appended to it.
                                if (isHead) {
                                    mView.firstPageData(bList);
                                } else {
                                    mView.addOrderPageData(bList);
                                }
                                // Page advances only after a successful parse, so a failed load
                                // retries the same page; e.g. a page 2 request that errors leaves
                                // page at 2.
                                page++;

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(e);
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
                        // Registering here is what lets unsubscribe cancel this request.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            ApiException exception = ExceptionEngine.handleException(e);
                            if (isHead) {
                                mView.firstPageDataError(exception.code, exception.msg);
                            } else {
                                mView.showOrderPageError(exception.code, exception.msg);
                            }

                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    public void getTaskData(String workid) {
        mView.showLoadingIndicator();

        // The claim date is the device's current date as eight digits: year, month, day.
        SimpleDateFormat df3 = new SimpleDateFormat("yyyyMMdd");
        String date = df3.format(new Date());//获取当前系统时间并转换形式
        Observable<ResponseResult<JsonElement>> listdata = ApplicationInfoRepositiory.getInstance().getTaskData(UserManager.getInstance().getTokenString(), workid, date);
        listdata
                .subscribeOn(Schedulers.io())//被观察着在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//观察者在主线程中接受处理
                .subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement value) {
                        Toast.makeText(mContext, "认领成功", Toast.LENGTH_SHORT).show();
                        // After a claim the first page is reloaded with the view's current
                        // keyword, without the full loading state.
                        getListData(mView.getKeyWord(), true, false);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the indicator is hidden and no message is shown.
                        mView.hideLoadingIndicator();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });

    }
}
