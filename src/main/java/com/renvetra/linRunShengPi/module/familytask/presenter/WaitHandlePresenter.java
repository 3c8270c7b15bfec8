/*
 * Loads paged family task lists of one type and lets the user claim a task. getListData works the
 * way paged loading usually does: page resets to 1 on a head request, ten rows per page, and page
 * grows by one after a successful parse. Each list callback reaches the view only while
 * mView.isActive() is true, so late responses are dropped. getTaskData sends today's date with a
 * work id; on success it shows a toast, reloads the first page with the view's current keyword and
 * asks the view to refresh its to-do list. Both kinds of request are kept in mCompositeDisposable,
 * which unsubscribe() clears.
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

public class WaitHandlePresenter implements WaitHandleContract.Presenter {

    private Context mContext;
    private WaitHandleContract.View mView;
    private String mType;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Sort field sent with each list request. It is "pick_up_time" only when the type is "2"; for
     * any other type it stays null.
     */
    String order;
    int page = 1;

    public WaitHandlePresenter(Context context, WaitHandleContract.View view, String type) {
        this.mContext = context;
        this.mView = view;
        mView.setPresenter(this);
        this.mType = type;
        // type must not be null, because equals is called on it directly.
        if (mType.equals("2")) order = "pick_up_time";
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getListData(String keyword, Boolean isHead, Boolean isFirst) {
        if (isFirst) {
            mView.isLoading();
        }
        // A head request starts over from page 1. Other requests use whatever page the last
        // success left.
        if (isHead) page = 1;//下拉刷新后加载第一页
        // keyword and order are passed through as they are, and the page size is fixed at "10".
        Observable<ResponseResult<JsonElement>> familyTaskListData = ApplicationInfoRepositiory.getInstance().getFamilyTaskListData(UserManager.getInstance().getTokenString(), mType, "0", "0", page + "", "10", keyword, order);
        familyTaskListData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<JsonElement>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            protected void onSuccess(JsonElement value) {
                // Drops the response when the view is no longer active. page is then not advanced,
                // so the same page is requested again later.
                if (mView.isActive()) {
                    try {
                        String rows = new JSONObject(value.toString()).getString("rows");
                        //json转对象
                        ArrayList<RowsBean> bList = new Gson().fromJson(rows, new TypeToken<ArrayList<RowsBean>>() {
                        }.getType());
                        if (isHead) {
                            mView.firstPageData(bList);
                        } else {
                            mView.addOrderPageData(bList);
                        }
                        page += 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A missing "rows" key is mapped through ExceptionEngine and reported to
                        // the same error callback that a network failure would use.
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

    @Override
    public void getTaskData(String workid) {
        mView.showLoadingIndicator();
        // Formats the current day as eight digits (year, month, day) in the device's default time
        // zone; this is sent as the date of the request.
        SimpleDateFormat df3 = new SimpleDateFormat("yyyyMMdd");
        String date = df3.format(new Date());
        ApplicationInfoRepositiory.getInstance().getTaskData(UserManager.getInstance().getTokenString(), workid, date).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<JsonElement>() {
            // This disposable is added to mCompositeDisposable, so unsubscribe() cancels the
            // claim request.
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            protected void onSuccess(JsonElement value) {
                Toast.makeText(mContext, "认领成功", Toast.LENGTH_SHORT).show();
                // Reloads page 1 with the keyword now in the view. isFirst is false, so the full
                // loading state is not shown again.
                getListData(mView.getKeyWord(), true, false);
                mView.daiChuLiToRefresh();
            }

            @Override
            protected void onFailed(int code, String msg) {
                // Shows the server's message as it is; no list reload happens on failure.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                // A transport error only hides the indicator, with no message shown.
                mView.hideLoadingIndicator();
            }

            @Override
            public void onComplete() {
                mView.hideLoadingIndicator();
            }
        });
    }
}
