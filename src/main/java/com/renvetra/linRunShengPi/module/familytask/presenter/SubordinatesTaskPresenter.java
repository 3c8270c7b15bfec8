package com.renvetra.linRunShengPi.module.familytask.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.SubordinatesBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskExpertActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.SubordinatesTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.contract.SubordinatesTaskContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the paged list of the user's subordinates (10 rows a page) and for assigning a
 * visit task to one of them. Used by SubordinatesActivity and SubordinatesTaskActivity.
 */
public class SubordinatesTaskPresenter implements SubordinatesTaskContract.Presenter {

    private Context mContext;
    private SubordinatesTaskContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * The next page to request; a head load resets it to 1.
     */
    int page = 1;

    public SubordinatesTaskPresenter(Context context, SubordinatesTaskContract.View view) {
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

    @Override
    public void getListData(String keyword, Boolean isHead, Boolean isFirst) {
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) page = 1;//下拉刷新后加载第一页
        // No sort is chosen on these screens, so taskorder and distanceorder are empty.
        ApplicationInfoRepositiory.getInstance().getListSubordinate(UserManager.getInstance().getTokenString(), page + "", "10", "", "", keyword).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<JsonElement>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            protected void onSuccess(JsonElement value) {
                try {
                    String rows = new JSONObject(value.toString()).getString("rows");
                    //json转对象
                    ArrayList<SubordinatesBean> bList = new Gson().fromJson(rows, new TypeToken<ArrayList<SubordinatesBean>>() {
                    }.getType());
                    if (isHead) {
                        mView.firstPageData(bList);
                    } else {
                        mView.addOrderPageData(bList);
                    }
                    page += 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError(e);
                }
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
            public void onError(Throwable e) {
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

    /*
     * 分派任务
     * */
    @Override
    public void getTaskData(String workId, String staffFamilyMapWorkId) {
        mView.showLoadingIndicator();
        ApplicationInfoRepositiory.getInstance().assignmentTask(UserManager.getInstance().getTokenString(), workId, staffFamilyMapWorkId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<JsonElement>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable.add(d);
            }

            @Override
            protected void onSuccess(JsonElement value) {
                Toast.makeText(mContext, "分派成功", Toast.LENGTH_SHORT).show();
                // Back to the list the assignment was started from (CLEAR_TOP with SINGLE_TOP
                // reuses it, and its onNewIntent reloads); without one, just close this screen.
                String resultActivity = ((SubordinatesTaskActivity) mContext).getResultActivity();
                Intent intent;
                if ("FamilyTaskActivity".equals(resultActivity)) {
                    intent = new Intent(mContext, FamilyTaskActivity.class);
                } else if ("FamilyTaskExpertActivity".equals(resultActivity)) {
                    intent = new Intent(mContext, FamilyTaskExpertActivity.class);
                } else {
                    ((Activity) mContext).finish();
                    return;
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("index", 0);
                mContext.startActivity(intent);
            }

            @Override
            protected void onFailed(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoadingIndicator();
                ApiException ex = ExceptionEngine.handleException(e);
                Toast.makeText(mContext, ex.msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                mView.hideLoadingIndicator();
            }
        });
    }
}
