/*
 * Loads one application for a detail screen by combining three requests: work info, the
 * supplemented workflow and work credit. The results are parsed into an Application, an
 * OrderInfoTitleBean2 and a WorkCreditBean, which are handed to the View. The presenter also
 * resubmits the application and loads photo types. mApplication is shared state that
 * loadApplication sets and that resubmit, getPics and getTypes read, so a successful load must
 * come first. Every subscription goes into one CompositeDisposable that each request clears before
 * it starts, so a new request cancels one still running. unsubscribe clears it on teardown.
 * Requests run on io threads and deliver on the main thread.
 */
package com.renvetra.linRunShengPi.module.application.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.entity.PhotoType;
import com.renvetra.linRunShengPi.model.entity.UploadItemEntity;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.WorkCreditBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.model.repository.ApplicationsRepository;
import com.renvetra.linRunShengPi.module.application.contract.ApplicationDetailContract;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.ParseHelper;
import com.renvetra.linRunShengPi.util.parser.ApplicationParser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ApplicationDetailPresenter implements ApplicationDetailContract.Presenter {
    private Context mContext;
    private ApplicationDetailContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * This is set only by a successful loadApplication and is replaced on each reload.
     */
    private Application mApplication;

    public ApplicationDetailPresenter(Context context, ApplicationDetailContract.View view) {
        this.mContext = context;
        this.mView = view;
        // The presenter registers itself with its view so the view can call back into it.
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
    public void loadApplication(int id, boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }
        // Clearing disposes any earlier request from this presenter before the three new ones
        // start.
        mCompositeDisposable.clear();

        // trim applies to the empty string, so this is just the id in decimal, for example 57
        // becomes "57".
        String work_id = id + "".trim();

        String token = UserManager.getInstance().getTokenString();
        final Observable<ResponseResult<JsonElement>> workInfoObservable = ApplicationInfoRepositiory.getInstance()
                .getWorkInfo(token, work_id);
        // Only this workflow request takes the int id. The other two take the string form.
        final Observable<ResponseResult<JsonElement>> workflowObservable = ApplicationsRepository.getInstance()
                .getSupplementedApplication(UserManager.getInstance().getTokenString(), id);
        final Observable<ResponseResult<JsonElement>> workcreditObservable = ApplicationInfoRepositiory.getInstance().getWorkcredit(token, work_id);

        // zip waits for one emission from each of the three sources and combines them. An error
        // from any of them goes to onError instead.
        Observable.zip(workInfoObservable, workflowObservable, workcreditObservable, new Function3<ResponseResult<JsonElement>, ResponseResult<JsonElement>, ResponseResult<JsonElement>, ResponseResult<ArrayList>>() {

            @Override
            public ResponseResult<ArrayList> apply(ResponseResult<JsonElement> t1, ResponseResult<JsonElement> t2, ResponseResult<JsonElement> t3) throws Exception {
                Logger.showLogCompletion("apply-000-1", t1.data + "", 2000);

                Logger.showLogCompletion("apply-000-2", t2.data + "", 4000);

                Logger.showLogCompletion("apply-000-3", t3.data + "", 4000);
                ResponseResult<ArrayList> allData = new ResponseResult<>();
                // The combined result is 200 only when all three are 200. Otherwise the code and
                // message are taken from the workflow response (t2) if it failed, else from
                // whichever of t1 or t3 failed.
                if (t1.code == 200 && t2.code == 200 && t3.code == 200) {
                    allData.code = 200;
                } else {
                    // For example, if t1 is 404, t2 is 200 and t3 is 500, then t2 passed and t1
                    // failed, so the result carries 404 and t1's message.
                    ResponseResult<JsonElement> failed = t2.code != 200 ? t2 : (t1.code != 200 ? t1 : t3);
                    allData.code = failed.code;
                    allData.msg = failed.msg;
                }
                // The list order is fixed: index 0 is work info, 1 is the workflow and 2 is
                // credit. onSuccess reads the items by these indices.
                ArrayList list = new ArrayList<>();
                list.add(t1.data);
                list.add(t2.data);
                list.add(t3.data);
                allData.data = list;
                return allData;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ArrayList>() {
                    @Override
                    protected void onSuccess(ArrayList value) {
                        Logger.showLogCompletion("apply-0000-1", value.get(0).toString(), 4000);
                        Logger.i("apply-0000-2", value.get(1).toString());
                        Logger.i("apply-0000-3", value.get(2).toString());
                        try {
                            // throws if the workflow data is not a JSON object
                            new JSONObject(value.get(1).toString());
                            JsonParser jp2 = new JsonParser();
                            JsonElement jsonElement = jp2.parse(value.get(1).toString());
                            // The cached application is set here, and resubmit, getPics and
                            // getTypes depend on it.
                            mApplication = ApplicationParser.parse(jsonElement);

                            Gson gson = new Gson();
                            // Each element is turned back into a JSON string and parsed into its
                            // bean with Gson.
                            OrderInfoTitleBean2 mOrderInfoTitleBean = gson.fromJson(value.get(0).toString(), OrderInfoTitleBean2.class);

                            Gson gson2 = new Gson();
                            WorkCreditBean mWorkCreditBean = gson2.fromJson(value.get(2).toString(),WorkCreditBean.class);

                            mView.showApplication(mApplication, mOrderInfoTitleBean, mWorkCreditBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse failure inside the try is reported to the view with code 0
                            // and the exception text.
                            mView.showApplicationError(0, e.toString());
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showApplicationError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionEngine maps the throwable to an ApiException, whose code and
                        // message go to the view.
                        ApiException apiException = ExceptionEngine.handleException(e);
                        mView.showApplicationError(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void resubmit(int id, int itemInstanceId, boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }
        mCompositeDisposable.clear();
        // The cached application's modifyTime is sent along with the ids, so loadApplication must
        // have succeeded first.
        ApplicationsRepository.getInstance().resubmitSupplementedApplication(UserManager.getInstance().getTokenString(), id, itemInstanceId,
                mApplication.modifyTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        try {
                            // The cached modifyTime is refreshed from the response so that a later
                            // resubmit sends the new value. If parsing fails, the old value is
                            // kept and success is still shown.
                            mApplication.modifyTime = (ApplicationParser.parse(value)).modifyTime;
                        } catch (Exception e) {

                        }

                        mView.showSaveSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        switch (code) {
                            // A code of 424 sends the view back, 426 opens the ID-card date
                            // dialog, and every other code is shown as a save failure.
                            case 424:
                                mView.showGoBack(code, msg);
                                break;
                            case 426:
                                mView.isHaveIDcardTimeDialog(msg);
                                break;
                            default:
                                mView.showSaveFailed(code, msg);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator is hidden only when this call showed it.
                        if (showLoadingIndicator) {
                            mView.hideLoadingIndicator();
                        }
                        ApiException apiException = ExceptionEngine.handleException(e);
                        mView.showSaveFailed(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {
                        if (showLoadingIndicator) {
                            mView.hideLoadingIndicator();
                        }
                    }
                });
    }

    @Override
    public Application getLocalApplication() {
        return mApplication;
    }

    @Override
    public Map<String, List<UploadItemEntity>> getPics() {
        // This delegates to ParseHelper using the cached application, so it depends on a prior
        // load.
        return ParseHelper.parseForUpload(mApplication);
    }

    @Override
    public void getTypes(int id, boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }

        mCompositeDisposable.clear();

        ApplicationsRepository.getInstance().getTypes(UserManager.getInstance().getTokenString(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // A TypeToken is needed so that Gson parses the generic List<PhotoType>.
                        // The result replaces the photo types on the cached application.
                        List<PhotoType> photoTypes = new Gson().fromJson(value, (new TypeToken<List<PhotoType>>() {
                        }).getType());
                        mApplication.photoTypes = photoTypes;

                        mView.showGetTypesSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showGetTypesFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (showLoadingIndicator) {
                            mView.hideLoadingIndicator();
                        }
                        ApiException apiException = ExceptionEngine.handleException(e);
                        mView.showGetTypesFailed(apiException.code, apiException.msg);

                    }

                    @Override
                    public void onComplete() {
                        if (showLoadingIndicator) {
                            mView.hideLoadingIndicator();
                        }
                    }
                });
    }

}
