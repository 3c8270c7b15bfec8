/*
 * Loads a paged message list for the message screen and marks messages as read, pushing every
 * result into the view through MessageContract.View. Each request goes through the
 * MessageRepositiory singleton on the io scheduler and is observed on the Android main thread, and
 * its Disposable is kept in one shared CompositeDisposable. Every request method clears that
 * composite before subscribing, so starting a new request disposes any earlier one still in
 * flight, and unsubscribe disposes whatever remains. Both list-loading methods share one page
 * counter, so head loads and follow-up loads must go through the same instance to stay in step.
 */
package com.renvetra.linRunShengPi.module.message.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.MessageBean;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.http.common.HttpObserverNoToLogin;
import com.renvetra.linRunShengPi.model.repository.MessageRepositiory;
import com.renvetra.linRunShengPi.module.message.contract.MessageContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagePresenter implements MessageContract.Presenter {

    private Context mContext;
    private MessageContract.View mView;
    /**
     * Holds the Disposable of the current request; each request method clears it before
     * subscribing and unsubscribe clears it too, so at most one of these requests stays subscribed
     * at a time.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Next page number to request, starting at 1. A head load resets it to 1, and it rises by one
     * only after a response parses, so a failed or unparsable load retries the same page. Example:
     * a head load asks for "1" and leaves 2; the next non-head load asks for "2" and leaves 3.
     */
    int page = 1;

    /**
     * Registers itself with the view right away, so the view can call back into the presenter as
     * soon as this constructor returns.
     */
    public MessagePresenter(Context context, MessageContract.View view) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void unsubscribe() {
        // Disposes the tracked request so no callback reaches the view after teardown; clear,
        // unlike dispose, keeps the composite usable for later requests.
        mCompositeDisposable.clear();
    }


    /**
     * isHead restarts from page 1 and replaces the list, otherwise the next page is appended;
     * isFirst only decides whether the view shows its loading state first. isHead is final because
     * the anonymous observer reads it.
     */
    @Override
    public void getMessage(final boolean isHead, boolean isFirst) {
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }
        mCompositeDisposable.clear();
        // Page size is fixed at "10" and both numbers are sent as strings; the token is read at
        // call time, so each call uses whatever token UserManager holds then.
        MessageRepositiory.getInstance()
                .getMessageList(UserManager.getInstance().getTokenString(), page + "", "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserverNoToLogin<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // When the view reports it is no longer active the response is ignored, so
                        // a late reply does not update a closed screen.
                        if (mView.isActive()) {
                            try {
                                JSONObject json = new JSONObject(value.toString());
                                // The response must carry a "data" list, parsed by Gson into
                                // MessageBean items, and an "unread_num" count; a missing key
                                // throws JSONException, which is only printed, so the view stays
                                // unchanged and page does not advance.
                                String data = json.getString("data");
                                int num = json.getInt("unread_num");
                                ArrayList<MessageBean> List = new Gson().fromJson(data
                                        , new TypeToken<ArrayList<MessageBean>>() {
                                        }.getType());
                                // The unread count reaches the view only with a head page;
                                // appended pages pass just the items.
                                if (isHead) {
                                    mView.setData(isHead, List, num);

                                } else {
                                    mView.addOrderPageData(List);
                                }
                                page++;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Logger.i("message+++", value.toString());
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        if (mView.isActive()) {
                            // Business failures go to the first-page or next-page error state
                            // matching the request kind, and the message is also shown to the
                            // user.
                            if (isHead) {
                                mView.firstPageDataError(code, msg);
                            } else {
                                mView.showOrderPageError(code, msg);
                            }
                            mView.show(msg);
                            Logger.i("message+++", ":onFailed");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable here lets the next request or unsubscribe
                        // dispose this one.
                        mCompositeDisposable.add(d);
                        Logger.i("message+++", "onSubscribe");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            Logger.i("message+++", "onError---" + e);
                            // Thrown errors are mapped by ExceptionEngine into a code and message
                            // for the same error states; unlike onFailed, no extra message is
                            // shown.
                            ApiException apiException = ExceptionEngine.handleException(e);
                            if (isHead) {
                                mView.firstPageDataError(apiException.code, apiException.msg);
                            } else {
                                mView.showOrderPageError(apiException.code, apiException.msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        Logger.i("message+++", "onComplete");
                    }

                });
    }

    /**
     * Same request, parsing and page handling as getMessage; the only difference is that the
     * observer extends HttpObserver instead of HttpObserverNoToLogin.
     */
    @Override
    public void getMessageCanToLogin(final boolean isHead, boolean isFirst) {
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }
        mCompositeDisposable.clear();
        MessageRepositiory.getInstance()
                .getMessageList(UserManager.getInstance().getTokenString(), page + "", "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        if (mView.isActive()) {
                            try {
                                JSONObject json = new JSONObject(value.toString());
                                String data = json.getString("data");
                                int num = json.getInt("unread_num");
                                ArrayList<MessageBean> List = new Gson().fromJson(data
                                        , new TypeToken<ArrayList<MessageBean>>() {
                                        }.getType());
                                if (isHead) {
                                    mView.setData(isHead, List, num);

                                } else {
                                    mView.addOrderPageData(List);
                                }
                                page++;
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Logger.i("message+++", value.toString());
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
                            mView.show(msg);
                            Logger.i("message+++", ":onFailed");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                        Logger.i("message+++", "onSubscribe");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView.isActive()) {
                            Logger.i("message+++", "onError---" + e);
                            ApiException apiException = ExceptionEngine.handleException(e);
                            if (isHead) {
                                mView.firstPageDataError(apiException.code, apiException.msg);
                            } else {
                                mView.showOrderPageError(apiException.code, apiException.msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        Logger.i("message+++", "onComplete");
                    }

                });
    }

    /**
     * Marks one message read by id and, on success, asks the view to refresh just that item using
     * the same msgid. The loading indicator shown here is hidden again in onComplete or onError.
     */
    @Override
    public void setSingeReadMessage(String token, final String msgid) {
        //   加载前显示加载进度指示器
        mView.showLoadingIndicator();
        // Clearing here also disposes a list load still in progress, since all requests share the
        // one composite.
        mCompositeDisposable.clear();
        MessageRepositiory.getInstance()
                .getSingeReadMessage(token, msgid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserverNoToLogin<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.notifySingleItem(msgid);
                        Logger.i("setSingeReadMessage+++", value.toString());
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.show(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingIndicator();
                        mView.show(ExceptionEngine.handleException(e).msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }

    /**
     * Marks all messages of the given type read, then asks the view to refresh its list; the
     * loading indicator follows the same show and hide pattern as setSingeReadMessage.
     */
    @Override
    public void setAllReadMessage(String token, String type) {
        //   加载前显示加载进度指示器
        mView.showLoadingIndicator();
        mCompositeDisposable.clear();
        MessageRepositiory.getInstance()
                .getAllReadMessage(token, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserverNoToLogin<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.notifList();
                        Logger.i("setAllReadMessage+++", value.toString());
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.show(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingIndicator();
                        mView.show(ExceptionEngine.handleException(e).msg);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }
}
