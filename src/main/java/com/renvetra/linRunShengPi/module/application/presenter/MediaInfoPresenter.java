/*
 * Fetches three records for one work id in parallel (work info, the application record and credit
 * data) and zips them into a single result. It parses each part with Gson or ApplicationParser and
 * passes all three to the view together. The parsed Application is kept in mApplication: getTypes
 * writes photo types onto it, getLocalApplication returns it and getPics hands it to
 * ParseHelper.parseForUpload, so those calls need a successful loadMediaInfo first. Every
 * subscription joins one CompositeDisposable, and loadMediaInfo and getTypes each clear it before
 * starting, so either one cancels the other's request still in flight; unsubscribe cancels
 * whatever remains.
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
import com.renvetra.linRunShengPi.module.application.contract.MediaInfoContract;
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

public class MediaInfoPresenter implements MediaInfoContract.Presenter{

    private Context mContext;
    private MediaInfoContract.View mView;
    /**
     * Holds every live request of this presenter so that unsubscribe or a new load can cancel them
     * all in one step.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Null until the application part of loadMediaInfo parses; it is kept across calls and later
     * changed in place by getTypes.
     */
    private Application mApplication;

    /**
     * Registers itself on the view at construction, so the view has its presenter before any load
     * runs.
     */
    public MediaInfoPresenter(Context context, MediaInfoContract.View view) {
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
        // clear disposes each tracked subscription but leaves the container usable, so later loads
        // can still add to it.
        mCompositeDisposable.clear();
    }
    /******************************************************************
     *上面是基础
     * 下面是根据业务逻辑写的
     ******************************************************************/

    @Override
    public void loadMediaInfo(int id, boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }
        // Cancels any earlier request of this presenter, including a getTypes still running,
        // before the three new requests start.
        mCompositeDisposable.clear();
        // trim binds to the empty string only, so this just turns the int into text, e.g. 42 gives
        // "42".
        String work_id = id + "".trim();
        String token = UserManager.getInstance().getTokenString();
        Observable<ResponseResult<JsonElement>> workInfo = ApplicationInfoRepositiory.getInstance().getWorkInfo(token,work_id);
        // This repository call takes the int id directly, whereas the other two take the text
        // form.
        Observable<ResponseResult<JsonElement>>  workFlow = ApplicationsRepository.getInstance().getSupplementedApplication(UserManager.getInstance().getTokenString(),id);
        Observable<ResponseResult<JsonElement>>  workcredit = ApplicationInfoRepositiory.getInstance().getWorkcredit(token,work_id);

        // zip emits once it has one response from each of the three sources; if any source fails,
        // the error goes to onError and no combined result is built.
        Observable.zip(workInfo, workFlow,workcredit, new Function3<ResponseResult<JsonElement>,ResponseResult<JsonElement>,ResponseResult<JsonElement>, ResponseResult<ArrayList>>() {
            @Override
            public ResponseResult<ArrayList> apply(ResponseResult<JsonElement> dataResponseResult, ResponseResult<JsonElement> dataResponseResult2, ResponseResult<JsonElement> dataResponseResult3) throws Exception {
                Logger.showLogCompletion("apply-000-1",""+String.valueOf(dataResponseResult.data),2000);
                Logger.showLogCompletion("apply-000-2",""+String.valueOf(dataResponseResult2.data),4000);
                Logger.showLogCompletion("apply-000-3",""+String.valueOf(dataResponseResult3.data),4000);
                 ResponseResult<ArrayList> allData = new ResponseResult();
                // The combined code is 200 only when all three are 200. Otherwise code and msg are
                // copied from a failing response, the application response taking precedence.
                if(dataResponseResult.code == 200 && dataResponseResult2.code == 200&& dataResponseResult3.code == 200 ){
                    allData.code =200;
                }else{
                    // Worked example: info 404, application 200 and credit 500 give code 404 and
                    // its msg, because info is checked before credit.
                    ResponseResult<JsonElement> failed = dataResponseResult2.code != 200 ? dataResponseResult2
                            : (dataResponseResult.code != 200 ? dataResponseResult : dataResponseResult3);
                    allData.code = failed.code;
                    allData.msg =failed.msg;
                }
                // Position matters: index 0 is info, 1 is the application and 2 is the credit
                // data, and onSuccess reads them by these indexes.
                ArrayList list = new ArrayList();
                list.add(dataResponseResult.data);
                list.add(dataResponseResult2.data);
                list.add(dataResponseResult3.data);

                allData.data =list;

                return allData;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ArrayList>() {
            @Override
            protected void onSuccess(ArrayList value) {
                Logger.showLogCompletion("apply-0000-1",""+value.get(0).toString(),4000);
                Logger.i("apply-0000-2",""+value.get(1).toString());
                Logger.i("apply-0000-3",""+value.get(2).toString());

                // An exception from any of the three parses lands in the catch below, so the view
                // gets either all three objects or an error, never a partial result.
                try {
                    // throws if the application data is not a JSON object
                    new JSONObject(value.get(1).toString());
                    JsonParser parser = new JsonParser();  //创建JSON解析器
                    JsonElement mJson =  parser.parse(value.get(1).toString());
                    // mApplication is replaced only when the parse returns; if the parse throws,
                    // the earlier value stays.
                    mApplication = ApplicationParser.parse( mJson );
                    //影像资料的标题
                    OrderInfoTitleBean2 mOrderInfoTitleBean =  new Gson().fromJson(value.get(0).toString(), OrderInfoTitleBean2.class);
                    //征信资料
                    WorkCreditBean workCreditBean =  new Gson().fromJson(value.get(2).toString(), WorkCreditBean.class);

                    mView.showMediaInfo(mApplication,mOrderInfoTitleBean,workCreditBean);
                }catch (Exception e){
                    e.printStackTrace();
                    // Parse failures are reported with code 0 and the exception text as the
                    // message.
                    mView.showMediaInfoError(0,e.toString());
                }

            }

            @Override
            protected void onFailed(int code, String msg) {
                mView.showMediaInfoError(code,msg);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Tracking the disposable lets unsubscribe or the next load cancel this zipped
                // request.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onComplete() {
            }
            @Override
            public void onError(Throwable e) {
                // ExceptionEngine turns the throwable into a code and message for the view.
                ApiException exception = ExceptionEngine.handleException(e);

                mView.showMediaInfoError(exception.code, exception.msg);
            }

        });

    }


    @Override
    public void getTypes(int id, boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }
        // Clearing here cancels a loadMediaInfo request still running, so that request's result
        // will not set mApplication.
        mCompositeDisposable.clear();
        ApplicationsRepository.getInstance().getTypes(UserManager.getInstance().getTokenString(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic List<PhotoType> type
                        // at runtime, which a plain class literal cannot carry.
                        List<PhotoType> photoTypes = gson.fromJson(value, new TypeToken<List<PhotoType>>(){}.getType());
                        // Replaces any earlier list; this needs mApplication set by loadMediaInfo,
                        // otherwise this line throws NullPointerException.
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
                        ApiException exception = ExceptionEngine.handleException(e);

                        mView.showGetTypesFailed(exception.code, exception.msg);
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
        // Returns the same instance the view and getTypes work on, or null before loadMediaInfo
        // has parsed one.
        return this.mApplication;
    }


    @Override
    public Map<String, List<UploadItemEntity>> getPics() {
        // Builds the upload map from the current application on each call.
        return ParseHelper.parseForUpload(mApplication);
    }


}
