/*
 * Loads, deletes and saves the guarantors of an application for a view. Loading and deleting go
 * through ApplicationsRepository. Saving turns the guarantor list into a JSON array with
 * CreditUtils and uploads it through CreditInfoRepositiory. All three share one composite that
 * each call clears first, so starting any of them cancels whatever request is still pending. Each
 * can show a loading indicator that is hidden in onComplete or onError. Requests run on an IO
 * thread and report to the view on the main thread, without a liveness check.
 */
package com.renvetra.linRunShengPi.module.application.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Guarantor;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationsRepository;
import com.renvetra.linRunShengPi.model.repository.CreditInfoRepositiory;
import com.renvetra.linRunShengPi.module.application.contract.GuarantorContract;
import com.renvetra.linRunShengPi.module.credit.creditutils.CreditUtils;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuarantorPresenter implements GuarantorContract.Presenter {


    private Context mContext;
    private GuarantorContract.View mView;

    /**
     * Shared by load, delete and save; each method clears it before subscribing, so at most one of
     * the three requests survives at a time.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Registers itself through setPresenter while constructing, so the view must be able to accept
     * its presenter at that point.
     */
    public GuarantorPresenter(Context context, GuarantorContract.View view) {
        mCompositeDisposable = new CompositeDisposable();
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Disposes the pending request, so no late response reaches the view.
     */
    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }


    @Override
    public void loadGuarantors(int id, boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }

        // Clearing here also cancels a delete or save that has not finished.
        mCompositeDisposable.clear();
        ApplicationsRepository.getInstance()
                .getGuarantorsList(UserManager.getInstance().getTokenString(), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>(){

                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Writes the raw response to the Android log before parsing.
                        Log.i("999988",value.toString());
                        // The empty default is only seen if parsing succeeds; a parse failure
                        // returns before the size check below.
                        List<Guarantor> guarantorList = new ArrayList<>();
                        try {
                            // The guarantors sit in the "rows" array of the response. A parse
                            // failure is reported to the view as a load error.
                            JSONObject jsonObject = new JSONObject(value.toString());
                            Gson g = new Gson();
                            // rows is read back as JSON text and mapped to Guarantor objects; the
                            // TypeToken keeps the generic element type for Gson.
                            guarantorList = g.fromJson(jsonObject.getString("rows"), new TypeToken<List<Guarantor>>() {
                            }.getType());
                        } catch (JSONException | JsonParseException e) {
                            e.printStackTrace();
                            ApiException exception = ExceptionEngine.handleException(e);
                            mView.showLoadGuarantorsError(exception.code, exception.msg);
                            return;
                        }
                        // An empty rows array, e.g. "rows": [], gives size 0 and shows the
                        // no-guarantors state instead of an empty list.
                        if (guarantorList.size() == 0)
                            mView.showNoGuarantors();
                        else
                            mView.showGuarantors(guarantorList);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showLoadGuarantorsError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The indicator must be hidden here because an errored stream does not
                        // reach onComplete.
                        if (showLoadingIndicator) {
                            mView.hideLoadingIndicator();
                        }
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.showLoadGuarantorsError(exception.code, exception.msg);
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
    public void deleteGuarantor(int id, String work_id, boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }

        // Clearing here cancels a load or save still running. The repository takes work_id before
        // id, the reverse of this method's parameter order.
        mCompositeDisposable.clear();   //id 删除的担保人ID
        ApplicationsRepository.getInstance()
                .deleteGuarantor(UserManager.getInstance().getTokenString(), work_id,id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>(){

                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Reports success with the id that was requested, not with anything read
                        // from the response.
                        mView.showDeleteGuarantorSuccess(id);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Server-side refusal carries only code and message; the id is not passed
                        // back.
                        mView.showDeleteGuarantorFailed(code, msg);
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
                        mView.showDeleteGuarantorFailed(exception.code, exception.msg);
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
    public void save(List<Guarantor> mGuarantors, boolean showLoadingIndicator) {
        if (showLoadingIndicator) {
            mView.showLoadingIndicator();
        }

        // Clearing also cancels a pending load or delete before the upload starts.
        mCompositeDisposable.clear();

        // mGuarantors must be non-empty: the work id below is read from its first element. An
        // empty list throws before any request is sent, and the indicator may already be showing
        // by then.
        JSONArray bondsman_info = CreditUtils.getJsonList(CreditUtils.getBondsmanSingleR(mGuarantors), "-1");
        // The first guarantor's workId is turned into a string by concatenation, and the whole
        // list goes up in this single call.
        CreditInfoRepositiory.getInstance()
                .upSingleCredit2(UserManager.getInstance().getTokenString(), mGuarantors.get(0).workId + "", bondsman_info)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // The view is notified before the response is logged; the response body is
                        // not inspected.
                        mView.showSaveSuccess();
                        Logger.i("jsonObjectjsonObject", value.toString());
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The failure code and message go to the view and the message is also
                        // logged.
                        mView.showSaveFailed(code, msg);
                         Logger.i("jsonObjectjsonObject", msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hidden here because a stream ending in onError does not also call
                        // onComplete.
                        if (showLoadingIndicator) {
                            mView.hideLoadingIndicator();
                        }
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.showSaveFailed(exception.code, exception.msg);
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
