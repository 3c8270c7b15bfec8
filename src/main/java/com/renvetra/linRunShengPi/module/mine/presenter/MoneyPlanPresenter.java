/*
 * Drives a withdrawal-detail screen and an order-detail screen. It fetches data through
 * SettingRepositiory and ApplicationInfoRepositiory on IO threads and delivers results on the main
 * thread, either through MoneyPlanContract.View or by casting mContext to a concrete activity and
 * writing that activity's widgets. getdata merges three order requests into one result list, and
 * its success handler reads that list by position: work info, then work flow, then images.
 * getDataTask and getReturn post an action and, on success, can open a task list activity.
 * Subscriptions from getlistdata and getdata go into mCompositeDisposable, which unsubscribe()
 * clears.
 */
package com.renvetra.linRunShengPi.module.mine.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.raw.ImageFileBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoListBean;
import com.renvetra.linRunShengPi.model.entity.raw.OrderInfoTitleBean2;
import com.renvetra.linRunShengPi.model.entity.raw.WithdrawInfo;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.http.common.ResponseResult;
import com.renvetra.linRunShengPi.model.repository.ApplicationInfoRepositiory;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.FamilyTaskExpertActivity;
import com.renvetra.linRunShengPi.module.familytask.activity.OrderInfoActivity;
import com.renvetra.linRunShengPi.module.mine.activity.MoneyPlanActivity;
import com.renvetra.linRunShengPi.module.mine.contract.MoneyPlanContract;
import com.renvetra.linRunShengPi.util.DateUtils;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONObject;

public class MoneyPlanPresenter implements MoneyPlanContract.Presenter {

    //Context 上下文
    private Context mContext;
    //View 视图，用于更新视图
    private MoneyPlanContract.View mView;
    /**
     * Collects the subscriptions that unsubscribe() disposes; clear() keeps the container reusable
     * for later requests.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public MoneyPlanPresenter(Context context, MoneyPlanContract.View mView) {
        this.mContext = context;
        this.mView = mView;
        // Registers this presenter with the view while it is being built, so the view can call
        // back into it immediately.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void unsubscribe() {
        //Activity关闭的时候取消订阅，防止内存泄漏
        mCompositeDisposable.clear();
    }

    /**
     * Writes one withdrawal record straight into MoneyPlanActivity's widgets, so mContext must be
     * a MoneyPlanActivity. This subscription is added to mCompositeDisposable, so
     * unsubscribe() cancels it.
     */
    @Override
    public void getlistdata(String id){
        mView.isLoading();
        SettingRepositiory.getInstance().withdrawInfo(
                UserManager.getInstance().getTokenString(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData","withdrawInfo:"+value.toString(), 4000);
                        // Turns the element back into JSON text and parses that text into a
                        // WithdrawInfo.
                        WithdrawInfo bean = new Gson().fromJson(value.toString(),new TypeToken<WithdrawInfo >(){}.getType());
                        ((MoneyPlanActivity)mContext).service_charge_my.setText(""+bean.getServiceCharge());
                        ((MoneyPlanActivity)mContext).money.setText(""+bean.getPutForwardPrize());
                        ((MoneyPlanActivity)mContext).state.setText(getState(bean.getPutForwardstate()));
                        ((MoneyPlanActivity)mContext).name.setText(bean.getBankCustomerName());

                        ((MoneyPlanActivity)mContext).bank.setText(bean.getBankName());
                        ((MoneyPlanActivity)mContext).bankCard.setText(hintBankCard(bean.getBankCardNumber()));
                        ((MoneyPlanActivity)mContext).putForwardTime.setText(DateUtils.timestamp2StrDateSS(bean.getPutForwardTime()*1000l));

                        ((MoneyPlanActivity)mContext).orderInfoAdapter.setNewData(bean.getList());
                        ((MoneyPlanActivity)mContext).orderInfoAdapter.notifyDataSetChanged();

                        ((MoneyPlanActivity)mContext).showing();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Server-side failures and thrown errors both end in showFailData with a
                        // code and a message.
                        mView.showFailData(code,msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionEngine.handleException(e);
                        mView.showFailData(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Keeps the first six and the last four characters and always puts seven asterisks between
     * them. For example, 1234567890123456 becomes 123456*******3456. The input needs at least six
     * characters for the first substring.
     */
    private String hintBankCard(String number){
        String lastnumber=number.substring(number.length()-4);
        String firstnumber=number.substring(0,6);
        return firstnumber+"*******"+lastnumber;
    }

    private String getState(int state){
        // 提现申请的状态: 0提现申请 1处理中 2审核通过 3汇款 4审核失败
        String context;
        // Codes 0 to 4 each get their own label.
        switch (state) {
            case 0:
                context="提现申请";
                break;
            case 1:
                context="处理中";
                break;
            case 2:
                context="审核通过";
                break;
            case 3:
                context="汇款";
                break;
            case 4:
                context="审核失败";
                break;
            // Any code outside 0 to 4 gets the same text as code 4.
            default:
                context="审核失败";
                break;
        }
        return context;
    }




    /*
     * 获取订单信息
     * */
    String order;
    @Override
    public void getdata(Boolean isFirst, String work_id) {
        mView.isLoading();
        // The token is read once here and shared by all three requests.
        String token = UserManager.getInstance().getTokenString();
        Observable<ResponseResult<JsonElement>> observable1 = ApplicationInfoRepositiory.getInstance().getWorkInfo(token,work_id);
        Observable<ResponseResult<JsonElement>> observable2 = ApplicationInfoRepositiory.getInstance().getWorkFlow(token,work_id);
        Observable<ResponseResult<JsonElement>> observable3 = ApplicationInfoRepositiory.getInstance().getListMages(token,work_id);

        // zip emits once, only after all three requests have answered, pairing them by position.
        // The combined code is 200 only when all three are 200. Otherwise code and msg come from a
        // failing response, the work-flow response taking precedence.
        Observable.zip(observable1,observable2,observable3, new Function3<ResponseResult<JsonElement>, ResponseResult<JsonElement>, ResponseResult<JsonElement>, ResponseResult<ArrayList>>() {
            @Override
            public ResponseResult<ArrayList> apply(ResponseResult<JsonElement> jsonElementResponseResult, ResponseResult<JsonElement> jsonElementResponseResult2, ResponseResult<JsonElement> jsonElementResponseResult3) throws Exception {
                Logger.showLogCompletion("apply-000-1",""+String.valueOf(jsonElementResponseResult.data), 2000);
                Logger.showLogCompletion("apply-000-2",""+String.valueOf(jsonElementResponseResult2.data), 4000);
                Logger.showLogCompletion("apply-000-3",""+String.valueOf(jsonElementResponseResult3.data), 4000);

                ResponseResult<ArrayList> allData = new ResponseResult<ArrayList>();
                if(jsonElementResponseResult.code==200
                        &&jsonElementResponseResult2.code==200
                        &&jsonElementResponseResult3.code==200){
                    allData.code=200;
                }else{
                    // Example: info 401, flow 200, images 500. Flow is 200, so the check moves on
                    // to info, which is not 200, so code 401 and info's msg are used.
                    ResponseResult<JsonElement> failed = jsonElementResponseResult2.code != 200 ? jsonElementResponseResult2
                            : (jsonElementResponseResult.code != 200 ? jsonElementResponseResult : jsonElementResponseResult3);
                    allData.code=failed.code;
                    allData.msg=failed.msg;
                }
                // The data of all three responses is kept in request order whatever their codes,
                // because onSuccess reads index 0 as info, 1 as flow and 2 as images.
                ArrayList alllist = new ArrayList();
                alllist.add(jsonElementResponseResult.data);
                alllist.add(jsonElementResponseResult2.data);
                alllist.add(jsonElementResponseResult3.data);

                allData.data=alllist;

                return allData;
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<ArrayList>() {
                    @Override
                    protected void onSuccess(ArrayList value) {

                        Logger.showLogCompletion("apply-0000-1",""+value.get(0).toString(), 4000);
                        Logger.i("apply-0000-2",""+value.get(1).toString());
                        Logger.i("apply-0000-3",""+value.get(2).toString());
                        // Any parse error is printed and reported through showFailData instead
                        // of showData.
                        try {
                            // The flow data is read as a JSON object, and its "work" field is
                            // taken as text that is parsed again below.
                            String work = new JSONObject(value.get(1).toString()).getString("work");

                            Log.i("workwork",work);
                            OrderInfoTitleBean2 mOrderInfoTitleBean = new Gson().fromJson(value.get(0).toString(), OrderInfoTitleBean2.class);
                            ArrayList<OrderInfoListBean> mOrderInfoListBean=new ArrayList<>();
                            // An empty work text leaves the list empty, so reverse and showData
                            // still get a valid empty list.
                            if(!TextUtils.isEmpty(work)){
                                mOrderInfoListBean = new Gson().fromJson(work, new TypeToken<ArrayList<OrderInfoListBean>>(){}.getType());
                            }
                            // The image data at index 2 is parsed directly as a list of
                            // ImageFileBean.
                            ArrayList<ImageFileBean> arrayListImage = new Gson().fromJson(value.get(2).toString(),new TypeToken<ArrayList<ImageFileBean>>(){}.getType());
                            // The flow entries reach the view in the reverse of the order they had
                            // in the response.
                            Collections.reverse(mOrderInfoListBean);
                            mView.showData(mOrderInfoTitleBean,mOrderInfoListBean,arrayListImage);
                        }catch (Exception e){
                            e.printStackTrace();
                            // A JSON or Gson parse error is turned into a code and message the
                            // same way as a network error.
                            ApiException apiException = ExceptionEngine.handleException(e);
                            mView.showFailData(apiException.code, apiException.msg);
                        }

                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.showFailData(code,msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionEngine.handleException(e);
                        mView.showFailData(apiException.code, apiException.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*
     * 认领任务
     * */
    @Override
    public void getDataTask(String work_id){
        mView.showLoadingIndicator();
        // The pattern gives an eight-digit year-month-day string for the device's default time
        // zone. A new formatter is created on every call.
        SimpleDateFormat df3 = new SimpleDateFormat("yyyyMMdd");
        String date= df3.format(new Date());
        String token = UserManager.getInstance().getTokenString();
        ApplicationInfoRepositiory.getInstance().getDataTask(token,work_id,date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.toastSuccess("认领成功");
                        // With CLEAR_TOP and SINGLE_TOP, an existing FamilyTaskActivity in the
                        // back stack is brought forward, the activities above it are finished, and
                        // the intent is delivered to that activity rather than to a new copy.
                        Intent intent2 = new Intent(mContext, FamilyTaskActivity.class);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // This passes index 0, while the return flow below passes index 1.
                        intent2.putExtra("index",0);
                        mContext.startActivity(intent2);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.toastError(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading indicator is hidden on an error here and on normal
                        // completion in onComplete.
                        mView.hideLoadingIndicator();
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoadingIndicator();
                    }
                });
    }

    /*
     * 退件
     * */
    @Override
    public void getReturn(String work_id){
        mView.showLoadingIndicator();
        String token = UserManager.getInstance().getTokenString();
        ApplicationInfoRepositiory.getInstance().getReturn(token,work_id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        mView.toastSuccess("退件成功");
                        Intent intent2;
                        // mContext must be an OrderInfoActivity here. The string it returns picks
                        // which task list to open, and any value other than the two cases opens
                        // nothing after the success toast.
                        switch (((OrderInfoActivity)mContext).getResultActivity()){
                            case "FamilyTaskExpertActivity":
                                intent2 = new Intent(mContext, FamilyTaskExpertActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // The same clear-top and single-top flags as in getDataTask, here
                                // with index 1.
                                intent2.putExtra("index",1);
                                mContext.startActivity(intent2);
                                break;
                            case "FamilyTaskActivity":
                                intent2 = new Intent(mContext, FamilyTaskActivity.class);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent2.putExtra("index",1);
                                mContext.startActivity(intent2);
                                break;
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.toastError(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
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
