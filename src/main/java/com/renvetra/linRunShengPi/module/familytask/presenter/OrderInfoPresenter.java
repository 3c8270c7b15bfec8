/*
 * Loads everything the order detail screen shows and runs the claim and return actions from it.
 * getdata fires four requests at once, for the work info, its flow, its images and its credit
 * data, and zips them into one result. That result is 200 only when all four succeed, and its list
 * keeps the fixed order info, flow, images, credit. The observer parses each slot by that index
 * and gives the beans to the view in one call. getDataTask claims the order, and getReturn sends
 * it back. Each of them then navigates to a list screen, and every subscription is held in one
 * container that unsubscribe clears.
 */
package com.renvetra.linRunShengPi.module.familytask.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.ImageFileBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoListBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskExpertActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.OrderInfoActivity;
import com.renvetra.linRunShengPi.module.familytask.contract.OrderInfoContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

public class OrderInfoPresenter implements OrderInfoContract.Presenter {
    /**
     * 描述 器是订阅关系容器，内部包含一组Disposable，方便我们来管理Observable与Observer中的订阅者Disposable是否还存在
     * ，通过切断Disposable以防止RxJava 存在的内存泄漏问题
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private Context mContext;
    private OrderInfoContract.View mView;

    /**
     * This field is never assigned in the presenter, so it stays null.
     */
    String order;

    public OrderInfoPresenter(Context context, OrderInfoContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear(); //关闭Disposables
    }

    @Override
    public void getdata(Boolean isFirst, String work_id) {
        mView.isLoading();

        String token = UserManager.getInstance().getTokenString();

        Observable<ResponseResult<JsonElement>> task = ApplicationInfoRepositiory.getInstance().getWorkInfo(token, work_id);
        Observable<ResponseResult<JsonElement>> journal = ApplicationInfoRepositiory.getInstance().getWorkFlow(token, work_id);
        Observable<ResponseResult<JsonElement>> imgs = ApplicationInfoRepositiory.getInstance().getListMages(token, work_id);
        Observable<ResponseResult<JsonElement>> workcredit = ApplicationInfoRepositiory.getInstance().getWorkcredit(token, work_id);


        // zip emits once when all four requests have each produced a result, on the IO scheduler.
        // If any request errors, onError runs, and none of the partial results reach the view.
        Observable.zip(task, journal, imgs, workcredit, new Function4<ResponseResult<JsonElement>, ResponseResult<JsonElement>, ResponseResult<JsonElement>, ResponseResult<JsonElement>, ResponseResult<ArrayList>>() {
            @Override
            public ResponseResult<ArrayList> apply(ResponseResult<JsonElement> jsonElementResponseResult, ResponseResult<JsonElement> jsonElementResponseResult2, ResponseResult<JsonElement> jsonElementResponseResult3, ResponseResult<JsonElement> jsonElementResponseResult4) throws Exception {
                // Each payload is logged, cut to the given length, before it is combined.
                Logger.showLogCompletion("apply-000-1", "" + jsonElementResponseResult.data, 2000);
                Logger.showLogCompletion("apply-000-2", "" + jsonElementResponseResult2.data, 5000);
                Logger.showLogCompletion("apply-000-3", "" + jsonElementResponseResult3.data, 4000);
                Logger.showLogCompletion("apply-000-4", "" + jsonElementResponseResult4.data, 5000);
                ResponseResult<ArrayList> allData = new ResponseResult<>();
                // The combined code is 200 only when all four codes are 200. Otherwise code and
                // msg come from the flow response if it failed, else from the first other failed
                // response. E.g. codes 200, 200, 500, 200 give a combined code of 500 and the
                // image msg.
                if (jsonElementResponseResult.code == 200 && jsonElementResponseResult2.code == 200 && jsonElementResponseResult3.code == 200 && jsonElementResponseResult4.code == 200) {
                    allData.code = 200;
                } else {
                    ResponseResult<JsonElement> failed = jsonElementResponseResult2.code != 200 ? jsonElementResponseResult2
                            : jsonElementResponseResult.code != 200 ? jsonElementResponseResult
                            : jsonElementResponseResult3.code != 200 ? jsonElementResponseResult3
                            : jsonElementResponseResult4;
                    allData.code = failed.code;
                    allData.msg = failed.msg;

                }
                // The list always holds the four payloads in the same order as the zip arguments,
                // even when the combined code is a failure, and onSuccess reads them by these
                // indexes.
                ArrayList list = new ArrayList();
                list.add(jsonElementResponseResult.data);
                list.add(jsonElementResponseResult2.data);
                list.add(jsonElementResponseResult3.data);
                list.add(jsonElementResponseResult4.data);

                allData.data = list;
                return allData;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ArrayList>() {
                    @Override
                    protected void onSuccess(ArrayList value) {
                        Logger.showLogCompletion("apply-0000-1", value.get(0).toString(), 4000);
                        Logger.i("apply-0000-2", value.get(1).toString());
                        Logger.i("apply-0000-3", value.get(2).toString());
                        String work;
                        try {
                            // The flow payload must be an object with a "work" entry, and that
                            // entry holds the flow rows as a JSON array string.
                            work = new JSONObject(value.get(1).toString()).getString("work");
                            OrderInfoTitleBean2 mOrderInfoTitleBean = new Gson().fromJson(value.get(0).toString(), OrderInfoTitleBean2.class);
                            ArrayList<OrderInfoListBean> mOrderInfoListBean = new ArrayList<>();
                            // An empty "work" value leaves the flow list empty instead of being
                            // parsed.
                            if (!TextUtils.isEmpty(work)) {
                                mOrderInfoListBean = new Gson().fromJson(work, new TypeToken<ArrayList<OrderInfoListBean>>() {
                                }.getType());
                            }
                            ArrayList<ImageFileBean> arrayListImage = new Gson().fromJson(value.get(2).toString(), new TypeToken<ArrayList<ImageFileBean>>() {
                            }.getType());
                            // The flow rows are reversed before display, so the last row the
                            // server sent is shown first.
                            Collections.reverse(mOrderInfoListBean);

                            WorkCreditBean workCreditBean = new Gson().fromJson(value.get(3).toString(), WorkCreditBean.class);

                            mView.showData(mOrderInfoTitleBean, mOrderInfoListBean, arrayListImage, workCreditBean);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.i("99999", e.toString());
                            mView.showFailData(0, e.toString());
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showFailData(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or zip errors are mapped to a code and message by
                        // ExceptionEngine before they reach the view.
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.showFailData(ex.code, ex.msg);

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    @Override
    public void getDataTask(String work_id) {
        mView.showLoadingIndicator();

        // The date is formatted as year, month, day in eight digits, from the device clock.
        SimpleDateFormat df3 = new SimpleDateFormat("yyyyMMdd");
        String date = df3.format(new Date());//获取当前系统时间并转换形式

        String token = UserManager.getInstance().getTokenString();

        Observable<ResponseResult<JsonElement>> task = ApplicationInfoRepositiory.getInstance().getDataTask(token, work_id, date);


        task.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.toastSuccess("认领成功");
                        Intent intent = new Intent(mContext, FamilyTaskActivity.class);
                        // With CLEAR_TOP and SINGLE_TOP set, an existing FamilyTaskActivity in the
                        // task is brought forward: activities above it are closed, and it receives
                        // the intent instead of being created again. The index extra is 0 here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);      //关键的一步，设置启动模式
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("index", 0);
                        mContext.startActivity(intent);

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.toastError(msg);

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

    @Override
    public void getReturn(String work_id) {
        mView.showLoadingIndicator();

        String token = UserManager.getInstance().getTokenString();

        Observable<ResponseResult<JsonElement>> ret = ApplicationInfoRepositiory.getInstance().getReturn(token, work_id);
        ret.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.toastSuccess("退件成功");


                        // mContext must be an OrderInfoActivity for this cast. A result name other
                        // than the two cases shows the toast but does not navigate, and a null
                        // name makes the String switch throw.
                        switch (((OrderInfoActivity) mContext).getResultActivity()) {
                            case "FamilyTaskActivity":
                                Intent intent2 = new Intent(mContext, FamilyTaskActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);      //关键的一步，设置启动模式
                                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // Both return paths pass index 1, whereas the claim passes 0.
                                intent2.putExtra("index", 1);
                                mContext.startActivity(intent2);

                                break;

                            case "FamilyTaskExpertActivity":
                                Intent intent3 = new Intent(mContext, FamilyTaskExpertActivity.class);
                                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);      //关键的一步，设置启动模式
                                intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent3.putExtra("index", 1);
                                mContext.startActivity(intent3);

                                break;
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.toastError(msg);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingIndicator();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }

                });
    }
}
