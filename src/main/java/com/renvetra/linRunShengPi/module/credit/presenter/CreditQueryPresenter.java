/*
 * Checks one guarantor's form and, if every check passes, submits it as a credit query. upQuery
 * shows the loading indicator and runs isEmpty. isEmpty toasts the first missing or invalid item
 * and returns true only when all checks pass. A passing bean is converted through CreditUtils into
 * a JSON request and sent through CreditInfoRepositiory. Each request's Disposable is collected in
 * mCompositeDisposable, and unsubscribe cancels whatever is still pending.
 */
package com.renvetra.linRunShengPi.module.credit.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.Constants;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.model.entity.raw.CreditBean;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.CreditInfoRepositiory;
import com.renvetra.linRunShengPi.module.credit.contract.CreditQueryContract;
import com.renvetra.linRunShengPi.module.credit.creditutils.CreditUtils;
import com.renvetra.linRunShengPi.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONObject;

public class CreditQueryPresenter implements CreditQueryContract.Presenter {
    /**
     * Filled by onSubscribe with one Disposable per upQuery call. Clearing it in unsubscribe
     * disposes those requests so their callbacks stop reaching the view.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    Context mContext;
    CreditQueryContract.View mView;

    public CreditQueryPresenter(Context context, CreditQueryContract.View view) {
        mContext = context;
        mView = view;
        // Registers this presenter with the view, so the view can call upQuery and unsubscribe on
        // it.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void upQuery(GuarantorBean guarantorBean) {
        // The indicator is shown before validation, so the failed-validation path below has to
        // hide it again before returning.
        mView.showLoadingIndicator();
        boolean ok = isEmpty(guarantorBean);
        if(!ok){
            mView.hideLoadingIndicator();
            return;
        }


        // The CreditUtils helpers take a list, so the single guarantor is wrapped in a one-element
        // list.
        ArrayList<GuarantorBean> guarantorBeanArrayList = new ArrayList<GuarantorBean>();
        guarantorBeanArrayList.add(guarantorBean);

        ArrayList<CreditBean> bondsman_list = CreditUtils.getQuery(guarantorBeanArrayList);

        JSONObject json = CreditUtils.getQueryJsonList(bondsman_list);
        Log.i("77599", json.toString());
        // The request runs on the io scheduler, and its callbacks are observed on the Android main
        // thread, which they need because they touch the view and show Toasts.
        CreditInfoRepositiory.getInstance().queryCredit(json).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement jsonElement) {
                        // On success only the view is notified; the indicator is hidden in
                        // onComplete.
                        mView.upDataSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionEngine turns the raw throwable into an object whose msg field
                        // is shown to the user.
                        mView.hideLoadingIndicator();
                        Toast.makeText(mContext, ExceptionEngine.handleException(e).msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });

    }
    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }


    //非空验证
    public boolean isEmpty(GuarantorBean guarantorBean){
        // Stays false unless every check passes. The checks run in a fixed order, and only the
        // first failing one shows its message. For example, with an empty name and an invalid ID
        // number, only the name prompt appears.
        boolean ok = false;

        if (TextUtils.isEmpty(guarantorBean.getPhotoOne())) {
            Toast.makeText(mContext, "请上传身份证人像面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(guarantorBean.getPhotoTwo())) {
            Toast.makeText(mContext, "请上传身份证国徽面照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(guarantorBean.getName())) {
            Toast.makeText(mContext, "请填写姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(guarantorBean.getmID())) {
            Toast.makeText(mContext, "请填写身份证号码", Toast.LENGTH_SHORT).show();
        } else if (!StringUtil.validateCard(guarantorBean.getmID())) {
            Toast.makeText(mContext, "请输入合法的担保人身份证", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(guarantorBean.getPhotoThree())) {
            Toast.makeText(mContext, "请上传授权书照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty( guarantorBean.getPhotoFour())) {
            Toast.makeText(mContext, "请上传手持或签署授权书照片", Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when both ID photos, the name, a valid ID number and both authorization
            // photos are present. The remaining checks cover the ID validity date, used-name data,
            // upload completion and the bank.
            Log.i("7759", guarantorBean.getPhotoTwo());

            // When is_long_effective is "0", the end time must parse to a positive long.
            // Long.valueOf throws NumberFormatException for a string that is not numeric.
            if (guarantorBean.getIs_long_effective().equals("0")&&Long.valueOf(guarantorBean.getIdcard_valid_endtime())<=0) {
                Toast.makeText(mContext, "请选择身份证有效期", Toast.LENGTH_SHORT).show();
            }

            else if (guarantorBean.getHas_usedname().equals("1") && TextUtils.isEmpty(guarantorBean.getUsedname()) ) {
                // The used name and the household-register photo are required only when
                // has_usedname is "1".
                Toast.makeText(mContext, "请填写购车人曾用名", Toast.LENGTH_SHORT).show();
            } else if (guarantorBean.getHas_usedname().equals("1") && TextUtils.isEmpty(guarantorBean.photoFiveUrl) ) {
                Toast.makeText(mContext, "请上传购车人户口本", Toast.LENGTH_SHORT).show();
            }


            else if (guarantorBean.status_one != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                // A photo path being non-empty is not enough; each photo's status must also equal
                // STATUS_PHOTO_FINSH_ALI. The fifth photo's status is checked only when
                // has_usedname is "1".
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (guarantorBean.status_two != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (guarantorBean.status_three != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (guarantorBean.status_four != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            }else if (guarantorBean.getHas_usedname().equals("1") && guarantorBean.status_five != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
                Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(Constants.Bank.getCodeByName(guarantorBean.bank))) {
                // The chosen bank name must map to a non-empty code through
                // Constants.Bank.getCodeByName.
                Toast.makeText(mContext, "请选择银行", Toast.LENGTH_SHORT).show();
            } else {
                ok = true;
            }
        }
        return ok;
    }
}
