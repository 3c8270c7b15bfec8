/*
 * Drives the withdrawal screen: it loads the user's bank cards and account balance, sends an SMS
 * verification code, submits a withdrawal and marks a default card. Each of these is one RxJava
 * request through the SettingRepositiory singleton, sent with the current user token. Requests run
 * on the io scheduler and deliver on the main thread, so the callbacks touch the view directly.
 * Most results go back through MoneyContract.View callbacks; the card-empty flag and the unlocked
 * balance are instead written straight onto the MoneyActivity that must be passed in as the
 * context. Subscriptions are collected in one CompositeDisposable that unsubscribe clears.
 */
package com.renvetra.linRunShengPi.module.mine.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.BankListEvent;
import com.renvetra.linRunShengPi.model.entity.raw.Account;
import com.renvetra.linRunShengPi.model.entity.raw.BankCardList;
import com.renvetra.linRunShengPi.model.http.common.ApiException;
import com.renvetra.linRunShengPi.model.http.common.ExceptionEngine;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.mine.activity.MoneyActivity;
import com.renvetra.linRunShengPi.module.mine.contract.MoneyContract;
import com.renvetra.linRunShengPi.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MoneyPresenter implements MoneyContract.Presenter {
    private MoneyContract.View mView;
    private Context mContext;
    /**
     * Page counter for the shared list contract; in this class only getListData sets it, back to
     * 1, and no method here reads it.
     */
    int page = 1;
    /**
     * Holds the subscriptions added in onSubscribe so unsubscribe can cancel in-flight requests;
     * clear() leaves the container usable, so requests started afterwards are still tracked.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * The presenter registers itself with the view at construction, so the view holds its
     * presenter before any call. The context is later cast to MoneyActivity when responses arrive,
     * so any other Context type fails there with ClassCastException.
     */
    public MoneyPresenter(Context context, MoneyContract.View view) {
        this.mContext = context;
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void unsubscribe() {
        // Disposes pending requests so their callbacks no longer reach a screen that is going
        // away; unlike dispose(), clear() allows new subscriptions to be added later.
        mCompositeDisposable.clear();
    }

    @Override
    public void getMyBankCard() {
       // The balance request is started first, but it runs in parallel with the card-list request
       // below and neither waits for the other, so the two responses can arrive in either order.
       getMoney();
        SettingRepositiory.getInstance().bankCardList(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())//发送在子线程
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData", "bankCardList:" + value.toString(), 4000);
                        // The JsonElement is turned back into text and reparsed into BankCardList;
                        // the TypeToken gives Gson the target type.
                        BankCardList bean = new Gson().fromJson(value.toString(),
                                new TypeToken<BankCardList>() {
                                }.getType());
                        Logger.showLogCompletion("getListData", "bankCardListbean:" + bean.toString(), 4000);
                        // With at least one card, the activity gets true and one card is picked
                        // for display. With an empty list it gets false and no card event reaches
                        // the view.
                        if (bean.getList().size() > 0) {
                            ((MoneyActivity) mContext).showMyBankCardNull(true);
                            // Two passes: isDefaultSelection first checks whether any card carries
                            // the default flag; if one does, this loop reports the first flagged
                            // card and stops, otherwise the first card in the list is used.
                            if (isDefaultSelection(bean)) {
                                for (int i = 0; i < bean.getList().size(); i++) {
                                    BankCardList.ListBean listBean = bean.getList().get(i);
                                    if (istrue(listBean.getIsDefaultSelection())) {
                                        String number = listBean.getBankCardNumber();
                                        // Only the last four characters are shown:
                                        // "6222021234567890" (16 characters) gives substring(12) =
                                        // "7890". Any number shorter than 15 characters is shown
                                        // as the fixed text "8888" instead.
                                        if (number.length() >= 15) {
                                            number = number.substring(number.length() - 4);
                                        } else {
                                            number = "8888";
                                        }
                                        String finalNumber = number;
                                        // The event carries 1001 as its first argument, then the
                                        // bank name, card id, icon name and the four-character
                                        // suffix worked out above.
                                        mView.getMyBankCardSuccess(new BankListEvent(1001, listBean.getBankName(), listBean.getBankCardId(),
                                                listBean.getBankIconName(), finalNumber));
                                        break;
                                    }
                                }
                            } else {
                                // No card is flagged as default, so the first card returned is
                                // shown, masked by the same rule.
                                BankCardList.ListBean listBean = bean.getList().get(0);
                                String number = listBean.getBankCardNumber();
                                if (number.length() >= 15) {
                                    number = number.substring(number.length() - 4);
                                } else {
                                    number = "8888";
                                }
                                String finalNumber = number;
                                mView.getMyBankCardSuccess(new BankListEvent(1001, listBean.getBankName(), listBean.getBankCardId(),
                                        listBean.getBankIconName(), finalNumber));
                            }
                        } else {
                            ((MoneyActivity) mContext).showMyBankCardNull(false);
                        }
                    }

                    // Failures of the card-list request reach neither the view nor the activity,
                    // so the card area keeps whatever state it had.
                    @Override
                    protected void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests a verification code for the logged-in user's phone number with type "1". The view
     * gets sendSmsSuccess, or sendSmsError with a code and message.
     */
    @Override
    public void sendSMS() {
        Logger.showLogCompletion("getListData11", "sendSMS:" + "111", 4000);
        SettingRepositiory.getInstance().sendSMS(UserManager.getInstance().getTokenString(),UserManager.getInstance().getUser().phoneNumber,"1")
                .subscribeOn(Schedulers.io())//发送在子线程
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData11", "sendSMS:" + value.toString(), 4000);
                        mView.sendSmsSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.sendSmsError(code, msg);
                        Logger.showLogCompletion("getListData11", "sendSMS:" + msg, 4000);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    // The raw Throwable is mapped by ExceptionEngine to an ApiException, so the
                    // view receives the same code and message pair as in onFailed.
                    @Override
                    public void onError(Throwable e) {
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.sendSmsError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Submits a withdrawal with the chosen card id, the amount and the SMS code, all passed on as
     * strings. Success and both kinds of failure reach the view the same way as in sendSMS.
     */
    @Override
    public void getwithdraw(String bankCardId,String putForwardPrize,String SMSCode) {

        SettingRepositiory.getInstance().withdraw(UserManager.getInstance().getTokenString(),bankCardId,putForwardPrize,SMSCode)
                .subscribeOn(Schedulers.io())//发送在子线程
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData22", "withdraw:" + value.toString(), 4000);
                        mView.getwithdrawSuccess();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        mView.getwithdrawError(code, msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException ex = ExceptionEngine.handleException(e);
                        mView.getwithdrawError(ex.code, ex.msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Marks a card as default on the server. The response is only logged and no view callback is
     * made, so the screen shows the change only after a later getMyBankCard.
     */
    @Override
    public void setDefaultBankCard(String bankCardId) {
        SettingRepositiory.getInstance().setDefaultBankCard(UserManager.getInstance().getTokenString(),bankCardId)
                .subscribeOn(Schedulers.io())//发送在子线程
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData", "withdraw:" + value.toString(), 4000);
                    }

                    @Override
                    protected void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The mapped ApiException is discarded; no error reaches the view.
                        ExceptionEngine.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Fetches the account and stores the unlocked amount in MoneyActivity.allUnbindMoney as a
     * double. No view callback is made, so code reading that field sees its previous value until
     * this response has arrived.
     */
    public void getMoney() {
        SettingRepositiory.getInstance().account(UserManager.getInstance().getTokenString())
                .subscribeOn(Schedulers.io())//发送在子线程
                .observeOn(AndroidSchedulers.mainThread())//接收在主线程
                .subscribe(new HttpObserver<JsonElement>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("getListData", "account:" + value.toString(), 4000);
                        // The unlock amount is concatenated to a string and then parsed with
                        // Double.parseDouble, so a value that does not read as a number throws
                        // inside onSuccess.
                        Account bean = new Gson().fromJson(value.toString(),
                                new TypeToken<Account>() {
                                }.getType());
                        ((MoneyActivity)mContext).allUnbindMoney =Double.parseDouble(""+bean.getUnlockPrize());

                    }

                    // A failed account fetch leaves allUnbindMoney unchanged.
                    @Override
                    protected void onFailed(int code, String msg) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionEngine.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns true as soon as any card's flag equals 1, and false for an empty list or when no
     * card is flagged; the local variable can only be false at the final return.
     */
    private boolean isDefaultSelection(BankCardList bean) {
        boolean defauleLis=false;
        for (int i=0;i<bean.getList().size();i++) {
            BankCardList.ListBean listBean = bean.getList().get(i);
            defauleLis=istrue(listBean.getIsDefaultSelection());
            if (defauleLis) {
                return true;
            }
        }
        return defauleLis;
    }

    /**
     * Only the value 1 counts as default; 0 or any other value means not default.
     */
    private boolean istrue(int IsDefaultSelection) {
        return IsDefaultSelection== 1;
    }

    /**
     * @Params isHead true:刷新数据 ,false:显示加载数据
     **/
    @Override
    public void getListData(Boolean isHead, Boolean isFirst) {
        // isFirst and isHead are Boolean objects and are auto-unboxed here, so passing null throws
        // NullPointerException.
        if (isFirst) {
            mView.isLoading();
        }
        if (isHead) {
            page = 1;
        }

    }

}
