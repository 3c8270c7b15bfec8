/*
 * Fetches, deletes and saves an application's contact list for a view. Each of the three requests
 * is sent with the token held by UserManager, not the token argument. Each runs on an IO thread
 * and reports back on the main thread through a matching success or error method of the view. All
 * subscriptions share one composite, and only the fetch and unsubscribe clear it. So a delete or
 * save started during a fetch does not cancel the fetch, while a new fetch cancels pending deletes
 * and saves. View methods are called without any liveness check.
 */
package com.renvetra.linRunShengPi.module.application.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.ApplicationsRepository;
import com.renvetra.linRunShengPi.module.application.contract.ContactInfoformationContract;
import com.renvetra.linRunShengPi.module.application.entity.ContactBean;
import com.renvetra.linRunShengPi.module.application.entity.ContactDataBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import org.json.JSONObject;

public class ContactInfoPresenter implements ContactInfoformationContract.Presenter {
    private Context mContext;
    private ContactInfoformationContract.View mView;

    private Application mApplication;

    /**
     * Collects the subscriptions of fetch, delete and save; clearing it disposes all of them at
     * once.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Registers itself through setPresenter while constructing, so the view must be able to accept
     * its presenter at that point.
     */
    public ContactInfoPresenter(Context context, ContactInfoformationContract.View view) {
        mCompositeDisposable = new CompositeDisposable();
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }


    /**
     * Disposes every tracked request, whichever of the three methods started it.
     */
    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }


    /**
     * Only stores the Application for getLocalApplication; none of the requests in this class read
     * it.
     */
    public void setApplication(Application application) {
        mApplication = application;
    }

    public Application getLocalApplication() {
        return mApplication;
    }


    @Override
    public void getContactInfoformation(String token, String uid) {

        // Clearing first also disposes any delete or save still in flight before the new fetch
        // starts.
        mCompositeDisposable.clear();
        ApplicationsRepository.getInstance()
                .getContactInfoformation(UserManager.getInstance().getTokenString(), uid)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        try {
                            // The body must be an object with a "rows" array; that array is
                            // re-read by Gson as ContactDataBean entries. If "rows" is missing or
                            // malformed, the stack trace is printed and the view is told of the error.
                            JSONObject jsonObject = new JSONObject(value.toString());
                            String rows = jsonObject.getString("rows");
                            ArrayList<ContactDataBean> bList = new ArrayList<>();
                            Gson g = new Gson();
                            // The TypeToken keeps the generic element type, so Gson builds
                            // ContactDataBean objects rather than untyped maps; the empty list
                            // created above is replaced by this result.
                            bList = g.fromJson(rows, new TypeToken<ArrayList<ContactDataBean>>() {
                            }.getType());
                            // The parsed list goes to the view as is; an empty rows array is not
                            // treated as a separate case.
                            mView.getContactInfoformation(bList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApiException exception = ExceptionEngine.handleException(e);
                            mView.getContactInfoformationError(exception.code, exception.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Carries the code and message from HttpObserver straight to the view.
                        mView.getContactInfoformationError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by the stream are converted by ExceptionEngine into
                        // the same code and message pair that the view's error method takes.
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.getContactInfoformationError(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void delContactInfoformation(String token, String id, int position) {
        // Not preceded by clear(), so a running fetch keeps going. Only id is sent; position never
        // leaves the device and is handed back to the view unchanged with the raw response.
        ApplicationsRepository.getInstance()
                .delContactInfoformation(UserManager.getInstance().getTokenString(), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.delContactInfoformation(value, position);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Failure gives only code and message; the position is not passed, so the
                        // view is not told which row failed.
                        mView.delContactInfoformationError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.delContactInfoformationError(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setContactInfoformation(String token, String uid, String id_card, String request_no, ArrayList<ContactBean.contacts> data) {
        // Sends uid, id_card, request_no and the contact entries as given, with no local checks;
        // on success the view receives the raw response.
        ApplicationsRepository.getInstance()
                .setContactInfoformation(UserManager.getInstance().getTokenString(), uid, id_card, request_no, data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.setContactInfoformation(value);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.setContactInfoformationError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the stream is reduced by ExceptionEngine to a code
                        // and message for the view.
                        ApiException exception = ExceptionEngine.handleException(e);
                        mView.setContactInfoformationError(exception.code, exception.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
