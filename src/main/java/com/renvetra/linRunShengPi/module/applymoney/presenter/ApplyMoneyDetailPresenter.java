/*
 * Backs the money-application detail screen with three independent requests through the
 * ApplyRepositioryMoney singleton: the application detail, the bank rate table and the payment
 * submission. Each runs on the io scheduler, delivers on the Android main thread and registers its
 * Disposable in one shared CompositeDisposable, so unsubscribe cancels whichever are still
 * pending. Each request has its own pair of view callbacks, success and failure, and the failure
 * callback is reached from a failed response, from a stream error and, where parsing happens, from
 * a caught parse exception. The requests share no state beyond the view and the disposable
 * container, so they can run in any order.
 */
package com.renvetra.linRunShengPi.module.applymoney.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.model.entity.Application;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.module.applymoney.contract.ApplyMoneyDetailContract;
import com.renvetra.linRunShengPi.module.applymoney.model.entity.ApplyMoneyDetailBody;
import com.renvetra.linRunShengPi.module.applymoney.model.repository.ApplyRepositioryMoney;
import com.renvetra.linRunShengPi.util.parser.ApplicationParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class ApplyMoneyDetailPresenter implements ApplyMoneyDetailContract.Presenter {
    private Context mContext;
    private ApplyMoneyDetailContract.View mView;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Hooks itself into the view before any request is made, as the other presenters in this
     * module do.
     */
    public ApplyMoneyDetailPresenter(Context mContext, ApplyMoneyDetailContract.View view) {
        this.mContext = mContext;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        // Uses clear rather than dispose: pending requests are cancelled, yet the container still
        // accepts new ones afterwards.
        mCompositeDisposable.clear();
    }

    @Override
    public void getApplicationDetail(String token, String work_id, final String item_instance_id) {
        ApplyRepositioryMoney.getInstance()
                .getApplicationDetail(token, work_id, item_instance_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        // Parse errors are printed and reported through the error callback.
                        try {
                            // ApplicationParser turns the raw element into an Application;
                            // anything it throws falls into the catch below.
                            Application application = ApplicationParser.parse(value);
                              mView.showApplicationDetail(application);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApiException ex = ExceptionEngine.handleException(e);
                            // ExceptionEngine maps the thrown exception to an ApiException, so the
                            // view gets the same code-and-message form as for a failed response.
                            mView.showApplicationDetailError(ex.code, ex.msg);
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showApplicationDetailError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException ex = ExceptionEngine.handleException(e);
                        // Stream-level throwables are mapped the same way as the parse failure
                        // above.
                        mView.showApplicationDetailError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getgetBankRate() {
        // getBankRate takes no token, unlike the other two requests here.
        ApplyRepositioryMoney.getInstance().getBankRate().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        try {
                            // org.json getString returns a nested object as its JSON text, so Gson
                            // can parse it again. A missing "rate" throws JSONException, which is
                            // caught, printed and reported through getRateFailed.
                            JSONObject jsonObj = new JSONObject(value.toString());
                            String data = jsonObj.getString("rate");
                          // The TypeToken yields the plain class type here, so this reads the same
                          // as passing ApplyMoneyDetailBody.class; the result is the four-group
                          // tree with one loan string per entry.
                          ApplyMoneyDetailBody bankBody = new Gson().fromJson(data, new TypeToken<ApplyMoneyDetailBody>(){}.getType());
                            mView.getRateSucceed(bankBody);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ApiException apiException = ExceptionEngine.handleException(e);
                            mView.getRateFailed(apiException.code, apiException.msg);
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Failures reported by HttpObserver reach the view with their code and
                        // message unchanged, with no ExceptionEngine mapping.
                        mView.getRateFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // All three requests add to this one container.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionEngine.handleException(e);
                        mView.getRateFailed(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setApplyPayment(String token, String work_id, String item_instance_id, String integrationprincipal, String return_car_rate, String return_car_principal, String finance_driving, String gross_profit_rate, String car_name, String car_final_pay, String remittance_total_money, String finance_deposit_bank, String bank_lending, String finance_account, String finance_date, String finance_name, String business_place, String finance_apply_description) {
        // The arguments pass through in the same order the repository and ApiService take them;
        // nothing is checked or converted here.
        ApplyRepositioryMoney.getInstance().setApplyPayment(token, work_id, item_instance_id, integrationprincipal, return_car_rate, return_car_principal, finance_driving, gross_profit_rate, car_name,
                car_final_pay, remittance_total_money, finance_deposit_bank, bank_lending, finance_account, finance_date, finance_name, business_place, finance_apply_description).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {

                        // The raw JsonElement goes straight to the view with no parsing, so
                        // nothing on this success path can throw before ApplySucceed.
                        mView.ApplySucceed(value);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.ApplyFailed(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionEngine.handleException(e);
                        // Stream errors are mapped by ExceptionEngine into the same code and
                        // message pair that onFailed receives.
                        mView.ApplyFailed(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
