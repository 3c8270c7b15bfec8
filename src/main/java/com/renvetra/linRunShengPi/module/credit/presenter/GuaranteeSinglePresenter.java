/*
 * Checks one guarantor's data and uploads it for the work item whose id is passed to the
 * constructor. upGuaranteePersion runs isEmpty, which toasts the first failing check and returns
 * true only when all pass. It then converts the bean through CreditUtils into a JSONArray and
 * sends it with the user's token and workid through CreditInfoRepositiory. Outcomes are reported
 * through the view's upDataSuccess and failShow. The four gethttp* methods each turn one stored
 * photo into a CreditBean, and static getJsonArray wraps a list of such beans into a
 * source_type/source_lists object; upGuaranteePersion calls none of them. Disposables are kept in
 * mCompositeDisposable until unsubscribe clears them.
 */
package com.renvetra.linRunShengPi.module.credit.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.GuarantorBean;
import com.renvetra.linRunShengPi.model.entity.raw.CreditBean;
import com.renvetra.linRunShengPi.model.http.api.ApiServiceHelp;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.CreditInfoRepositiory;
import com.renvetra.linRunShengPi.module.credit.contract.GuaranteeSingleContract;
import com.renvetra.linRunShengPi.module.credit.creditutils.CreditUtils;
import com.renvetra.linRunShengPi.oss.OSSParamsManager;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.VerificationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuaranteeSinglePresenter implements GuaranteeSingleContract.Presenter {
    /**
     * Receives each upload's Disposable in onSubscribe; unsubscribe clears it to cancel pending
     * uploads.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private Context mContext;
    private GuaranteeSingleContract.View mView;

    /**
     * Set once in the constructor and sent with every upload, so one presenter instance always
     * targets the same work item.
     */
    String workid;
    public GuaranteeSinglePresenter(Context context, GuaranteeSingleContract.View view, String workid) {
        mContext = context;
        mView = view;
        mView.setPresenter(this);
        this.workid = workid;
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    public void upGuaranteePersion(GuarantorBean guarantorBean) {
        // Shown before validation; the failed-validation branch hides it again before returning.
        mView.showLoadingIndicator();
        boolean ok = isEmpty(guarantorBean);
        if (!ok) {
            mView.hideLoadingIndicator();
            return;
        }

        ArrayList<GuarantorBean> guarantorBeanArrayList = new ArrayList<GuarantorBean>();
        guarantorBeanArrayList.add(guarantorBean);

        // The bean is wrapped in a one-element list because the CreditUtils conversion methods
        // take lists.
        ArrayList<CreditBean> bondsmanSingles = CreditUtils.getBondsmanSingle(guarantorBeanArrayList);

        JSONArray jsonArray = CreditUtils.getJsonList(bondsmanSingles, "-1");

        // The token is read from UserManager at call time, not at construction. The request runs
        // on the io scheduler, and its callbacks are observed on the main thread because they
        // update the view.
        CreditInfoRepositiory.getInstance().upSingleCredit2(UserManager.getInstance().getTokenString(), workid, jsonArray).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new HttpObserver<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement jsonObject) {
                        // The indicator is hidden inside each outcome callback itself, which is
                        // why onComplete below is empty.
                        mView.hideLoadingIndicator();
                        mView.upDataSuccess();

                        Logger.i("jsonObjectjsonObject", jsonObject.toString());

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.hideLoadingIndicator();

                        mView.failShow(msg);

                        Logger.i("jsonObjectjsonObject", msg);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionEngine maps the throwable to an ApiException, and its msg is
                        // passed to the view's failShow.
                        ApiException apiExp = ExceptionEngine.handleException(e);
                        mView.hideLoadingIndicator();
                        mView.failShow(apiExp.msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    public boolean isEmpty(GuarantorBean guarantorBean) {
        // Stays false unless every check passes, and only the first failing check shows a message.
        // The ID validity date is checked before the authorization photos. A phone number is
        // required, and one that fails VerificationUtils.checkCellphone stops validation here even
        // when every photo is present. There is no used-name or bank check in this path.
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
        } else if (guarantorBean.getIs_long_effective().equals("0")&&Long.valueOf(guarantorBean.getIdcard_valid_endtime())<=0) {
            Toast.makeText(mContext, "请选择身份证有效期", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(guarantorBean.getPhotoThree())) {
            Toast.makeText(mContext, "请上传授权书照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(guarantorBean.getPhotoFour())) {
            Toast.makeText(mContext, "请上传手持或签署授权书照片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(guarantorBean.getPhone())) {
            Toast.makeText(mContext, "请填写手机号", Toast.LENGTH_SHORT).show();

        } else if (!VerificationUtils.checkCellphone(guarantorBean.getPhone())) {
            Toast.makeText(mContext, "请检查担保人手机号码", Toast.LENGTH_SHORT).show();
        } else if (guarantorBean.status_one != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
            Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
        } else if (guarantorBean.status_two != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
            Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
        } else if (guarantorBean.status_three != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
            Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
        } else if (guarantorBean.status_four != GuarantorBean.STATUS_PHOTO_FINSH_ALI) {
            Toast.makeText(mContext, "还有未上传完成的图片", Toast.LENGTH_SHORT).show();
        } else {
            ok = true;
        }
        return ok;
    }


//图片  人像面网络 url
    public CreditBean gethttpImageFor(GuarantorBean guarantorBean) {
        // org and src both receive the same portrait-side URL, and alt receives the stored photo
        // name.
        CreditBean mCreditBean = new CreditBean();
        OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);
        String url = guarantorBean.photoOneUrl;
        mCreditBean.setOrg(url);
        mCreditBean.setSrc(url);
        mCreditBean.setAlt(guarantorBean.photoOneName);
        return mCreditBean;
    }

    //图片 国徽面网络url
    public CreditBean gethttpImageBack(GuarantorBean guarantorBean) {
        // Same construction as gethttpImageFor, using the emblem-side photo's URL and name.
        CreditBean mCreditBean = new CreditBean();
        OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);
        String url = guarantorBean.photoTwoUrl;
        mCreditBean.setOrg(url);
        mCreditBean.setSrc(url);
        mCreditBean.setAlt(guarantorBean.photoTwoName);
        return mCreditBean;
    }

    //图片 授权书正面
    public CreditBean gethttpBookFor(GuarantorBean guarantorBean) {
        // Same construction, using the third photo's URL and name.
        CreditBean mCreditBean = new CreditBean();
        OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);
        String url = guarantorBean.photoThreeUrl;
        mCreditBean.setOrg(url);
        mCreditBean.setSrc(url);
        mCreditBean.setAlt(guarantorBean.photoThreeName);
        return mCreditBean;
    }

    //图片 授权书反面
    public CreditBean gethttpBookBack(GuarantorBean guarantorBean) {
        // Same construction, using the fourth photo's URL and name.
        CreditBean mCreditBean = new CreditBean();
        OSSParamsManager.getOSSParams(ApiServiceHelp.IMAGE_URL);
        String url = guarantorBean.photoFourUrl;
        mCreditBean.setOrg(url);
        mCreditBean.setSrc(url);
        mCreditBean.setAlt(guarantorBean.photoFourName);
        return mCreditBean;
    }

    /**
     * Builds one object per bean with org, src and alt, in list order, then places the array under
     * source_lists with source_type set to type. For example, two beans give
     * {"source_type":type,"source_lists":[{…},{…}]}, and an empty list gives an empty source_lists
     * array. A JSONException is only printed: the result is null if it occurs before the outer
     * object is created, otherwise a partly filled object is returned.
     */
    public static JSONObject getJsonArray(ArrayList<CreditBean> imgList, String type) {
        JSONObject jsonObject = null;
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < imgList.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("org", imgList.get(i).getOrg());
                jsonObject1.put("src", imgList.get(i).getSrc());
                jsonObject1.put("alt", imgList.get(i).getAlt());
                jsonArray.put(jsonObject1);
                Logger.i("hehe1", jsonObject1.toString());
            }
            Logger.i("hehe2", jsonArray.toString());
            // The outer object is created only after the whole array has been built, so a failure
            // inside the loop leaves the return value null.
            jsonObject = new JSONObject();
            jsonObject.put("source_type", type);
            jsonObject.put("source_lists", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
