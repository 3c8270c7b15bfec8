/*
 * Loads one paged list of RowsBean records for a view, page by page, from the family task list
 * endpoint. getListData builds the request from the user's token, the search key and the `page`
 * field, which sits on this presenter between calls. Each response is handled on the main thread.
 * The "rows" array is either handed to the view as a new first page or appended to what it already
 * shows. Every request's subscription goes into one CompositeDisposable, so unsubscribe() cancels
 * whatever is still in flight.
 */
package com.renvetra.linRunShengPi.module.workspace.presenter;

import android.content.Context;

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
import com.renvetra.linRunShengPi.module.workspace.contract.HistoryFamilyContract;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryFamilyPresenter implements HistoryFamilyContract.Presenter {
    /**
     * Collects the subscription of each request. clear() disposes them but keeps the container
     * usable, so getListData can still be called after unsubscribe().
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Context mContext;
    private HistoryFamilyContract.View mView;
    private String mType;
    /**
     * Next page number to request. A head load resets it to 1, and it only moves forward after a
     * successful response has reached the view.
     */
    int page = 1;
    String order;

    /**
     * type must not be null, because equals is called on it here. Only the value "2" sets `order`.
     */
    public HistoryFamilyPresenter(Context context, HistoryFamilyContract.View view, String type) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
        mType = type;
        if (mType.equals("2")) {
            order = "pick_up_time";
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void getListData(final String searchKey, final Boolean isHead, final Boolean isFirst) {
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }
        // The page is sent as a string. For example, a head load sends "1", and after it succeeds
        // `page` is 2, so the next non-head call sends "2".
        Observable<ResponseResult<JsonElement>> dataListByPerformedPersonDesc = ApplicationInfoRepositiory.getInstance().getFamilyTaskListSalesData(UserManager.getInstance().getTokenString(),
                "5", "0", "0", page + "", "10", searchKey);

        dataListByPerformedPersonDesc.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<JsonElement>() {

            @Override
            protected void onSuccess(JsonElement value) {
                try {
                    // Only the "rows" array is read. A missing key throws JSONException, which is
                    // reported to the view as an error.
                    String rows = new JSONObject(value.toString()).getString("rows");
                    ArrayList<RowsBean> bList = new Gson().fromJson(rows, new TypeToken<ArrayList<RowsBean>>() {
                    }.getType());
                    // A head load replaces the view's list; any other load appends to it.
                    if (isHead)
                        mView.firstPageData(bList);
                    else
                        mView.addOrderPageData(bList);
                    // The page advances only here, after the view has the data. After a failure
                    // `page` is unchanged, so retrying the call fetches the same page again.
                    page++;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Routing the parse failure through onError gives the view the same
                    // code/message callbacks as a network error.
                    onError(e);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            public void onError(Throwable e) {
                // ExceptionEngine turns any Throwable into an ApiException carrying a code and a
                // message for the view.
                ApiException ex = ExceptionEngine.handleException(e);
                if (isHead)
                    mView.firstPageDataError(ex.code, ex.msg);
                else
                    mView.showOrderPageError(ex.code, ex.msg);
            }

            @Override
            protected void onFailed(int code, String msg) {
                // The code and message of a failed response go to the view unchanged, split by
                // isHead the same way as in onError.
                if (isHead)
                    mView.firstPageDataError(code, msg);
                else
                    mView.showOrderPageError(code, msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
