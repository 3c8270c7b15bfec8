/*
 * Collects a cardholder's name, ID number, card number, bank and reserved phone, and checks them
 * locally. It then sends the four personal details to a remote card-verification service, and
 * binds the card through the app's repository only when the service reports a match. The bank is
 * picked in BankListActivity and comes back as a BankListEvent through EventBus, which fills the
 * bank label and bankCode. Control runs onViewClicked, then isOkUP, then getBankFour, then
 * getData. After a successful bind, the launching intent's flag decides which screen opens next.
 * The EventBus registration and the bind subscription are both released in onDestroy.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.entity.BankListEvent;
import com.renvetra.linRunShengPi.model.entity.raw.BankFour;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.quicklyorder.activity.QuicklyResponseActivity;
import com.renvetra.linRunShengPi.util.Logger;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.VerificationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;
import org.xutils.x;

import com.renvetra.linRunShengPi.model.base.http.RetrofitManager;

import okhttp3.HttpUrl;

public class BankBindingActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.et_bankcard)
    EditText etBankcard;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.choose_bank)
    LinearLayout chooseBank;

    /**
     * Holds this instance so the anonymous xUtils callback in getBankFour can pass it to toasts;
     * it is set in onCreate.
     */
    BankBindingActivity activity;
    /**
     * Set only by getBank when a bank is chosen, and null until then. It is passed through
     * getBankFour to the bind request.
     */
    private String bankCode = null;
    /**
     * Stored by the bind observer's onSubscribe so onDestroy can cancel a bind that is still in
     * flight.
     */
    private Disposable bindDisposable;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.iv_tip)
    ImageView ivTip;

    @Override
    protected int getLayoutResId() {
        return R.layout.bank_binding;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound first, so tvBank and the other fields are set before any event handler
        // can use them.
        super.onCreate(savedInstanceState);
        //在使用 ButterKnife 前需要先绑定视图
        ButterKnife.bind(this);
        // 在Activity中注册，订阅者注册EventBus
        EventBus.getDefault().register(this);
        activity = this;
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops getBank from receiving events after the screen is gone. Disposing
        // cancels a pending bind so its onSuccess cannot start a new screen or finish this one.
        super.onDestroy();
        // Activity 销毁时，解除订阅者绑定
        EventBus.getDefault().unregister(this);
        if (bindDisposable != null && !bindDisposable.isDisposed()) {
            bindDisposable.dispose();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "银行卡绑定");
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, toasting its message and
     * returning false; it returns true only when every check passes. An ID number or phone that
     * fails its format check is also cleared, so the user re-enters it. The bank is checked by
     * comparing tvBank's text with its unselected prompt text, which getBank replaces when a bank
     * is chosen.
     */
    private Boolean isOkUP(String strEtName, String strEtIdcard, String strEtBankcard, String strEtPhone) {
        Boolean isOK = true;

        if (TextUtils.isEmpty(strEtName)) {
            ToastUtilStance.getToastUtil().showToast(BankBindingActivity.this, "请输入姓名");
            isOK = false;
            return isOK;
        } else if (TextUtils.isEmpty(strEtIdcard)) {
            ToastUtilStance.getToastUtil().showToast(BankBindingActivity.this, "请输入身份证号");
            isOK = false;
            return isOK;
        } else if (!VerificationUtils.isIDCard(strEtIdcard)) {

            ToastUtilStance.getToastUtil().showToast(BankBindingActivity.this, "请输入正确的身份证号");
            etIdcard.setText(null);
            isOK = false;
            return isOK;
        } else if (TextUtils.isEmpty(strEtBankcard)) {
            ToastUtilStance.getToastUtil().showToast(BankBindingActivity.this, "请输入银行卡账户");
            isOK = false;
            return isOK;

        } else if (tvBank.getText().toString().equals("点击选择银行")) {
            ToastUtilStance.getToastUtil().showToast(BankBindingActivity.this, "请选择银行");
            isOK = false;
            return isOK;
        } else if (TextUtils.isEmpty(strEtPhone)) {
            ToastUtilStance.getToastUtil().showToast(BankBindingActivity.this, "请输入银行预留手机号码");
            isOK = false;
            return isOK;

        } else if (!VerificationUtils.checkCellphone(strEtPhone)) {
            ToastUtilStance.getToastUtil().showToast(BankBindingActivity.this, "请输入正确的手机号码");
            etPhone.setText(null);
            isOK = false;
            return isOK;

        }
        return isOK;
    }

    /**
     * Asks a card-check service, by a GET request, whether the name, ID number, card number and
     * phone belong together, before any bind. bankCode is not sent here; it is only handed on to
     * getData. The request is asynchronous, so this returns at once and the outcome arrives in the
     * callback.
     */
    public void getBankFour(String bankCustomerName, String IDCardNumber, String bankCardNumber, String phoneNumber, String bankCode) {
        String host = "https://bkcard4.market.alicloudapi.com";
        String path = "/bankcard4/check";
        String appcode = "YOUR_APPCODE";

        // The URL is passed through RetrofitManager.redirect before use, so the host actually
        // called may differ from the one written above.
        String url = RetrofitManager.redirect(HttpUrl.parse(host + path)).toString();
        RequestParams params = new RequestParams(url);
        // The service reads its key from an Authorization header whose value is prefixed with
        // APPCODE and a space.
        params.addHeader("Authorization", "APPCODE " + appcode);
        params.addQueryStringParameter("bankcard", bankCardNumber);
        params.addQueryStringParameter("idcard", IDCardNumber);
        params.addQueryStringParameter("mobile", phoneNumber);
        params.addQueryStringParameter("name", bankCustomerName);
        x.http().get(params, new org.xutils.common.Callback.CacheCallback<String>() {


            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The JSON body is mapped onto BankFour; its code and its data description drive
                // the branches below.
                BankFour bank = gson.fromJson(result, BankFour.class);
                Logger.showLogCompletion("BankBindingActivity", "getBank:" + result.toString(), 4000);
                Log.e("BankBindingActivity", "onSuccessCode: " + bank.getCode());

                // A code of "0" with any description other than the match text toasts that
                // description; a full match goes on to bind the card.
                if (bank.getCode().equals("0") && !bank.getData().getDescription().equals("认证信息匹配")) {
                    ToastUtilStance.getToastUtil().showToast(activity, bank.getData().getDescription());
                } else if (bank.getCode().equals("0")) {
                    getData(bankCustomerName, IDCardNumber, bankCardNumber, phoneNumber, bankCode);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("BankBindingActivity", "onError: " + ex.toString());
                String[] str = ex.toString().split(",");

                // 从错误信息中取出 message 字段的内容提示给用户
                for (int i = 0; i < str.length; i++) {
                    if (str[i].contains("message")) {
                        // Keeps the text after the last double quote of the piece. For example,
                        // the piece "message":"xyz" splits on quotes into "", message, : and xyz,
                        // so xyz is shown. Several matching pieces give several toasts, and no
                        // matching piece gives none.
                        String strmsg = str[i].split("\"")[str[i].split("\"").length - 1];
                        ToastUtilStance.getToastUtil().showToast(activity, strmsg);
                    }
                }

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                Log.e("BankBindingActivity", "onCancelled: ");

            }

            @Override
            public void onFinished() {
                Log.e("BankBindingActivity", "onFinished: ");
            }

            @Override
            public boolean onCache(String result) {
                Log.e("BankBindingActivity", "onCache: ");
                return false;
            }
        });
    }

    /**
     * Sends the verified details, the chosen bankCode and the user's token to the bind endpoint.
     * The request runs on an IO thread, and its callbacks run on the main thread so they can touch
     * views and start activities.
     */
    private void getData(String bankCustomerName, String IDCardNumber, String bankCardNumber, String phoneNumber, String bankCode) {
        SettingRepositiory.getInstance().bindBankCard(UserManager.getInstance().getTokenString(), bankCustomerName, IDCardNumber, bankCardNumber, phoneNumber, bankCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        Logger.showLogCompletion("BankBindingActivity", "test_bindBankCard:" + value.toString(), 4000);
                        Intent intent = null;
                        // The launching intent's flag picks where to go after binding, and each
                        // target gets the orderId extra under the key id. CLEAR_TOP together with
                        // SINGLE_TOP brings an existing instance of the target in this task to the
                        // front with the new extras instead of stacking another one, and finish
                        // closes this screen. With any other flag the screen stays open and shows
                        // no message.
                        switch (getFlag()) {
                            case "1":
                                intent = new Intent(BankBindingActivity.this, MyBankCardActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("id", getOrderId());
                                intent.putExtra("flag", "1");
                                BankBindingActivity.this.startActivity(intent);
                                BankBindingActivity.this.finish();
                                break;
                            case "2":
                                intent = new Intent(BankBindingActivity.this, QuicklyResponseActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("id", getOrderId());
                                intent.putExtra("flag", "1");
                                BankBindingActivity.this.startActivity(intent);
                                BankBindingActivity.this.finish();
                                break;
                            case "3":
                                intent =new Intent(BankBindingActivity.this, MoneyActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra("id", getOrderId());
                                // Unlike the other two targets, MoneyActivity receives flag "2".
                                intent.putExtra("flag", "2");
                                BankBindingActivity.this.startActivity(intent);
                                BankBindingActivity.this.finish();

                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // Failure reported by the server: its own message is toasted.
                        ToastUtil.showToast(msg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        bindDisposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors get a fixed retry-later message instead of
                        // the server's text.
                        Log.e("BankBindingActivity", "bindBankCard onError: " + e.toString());
                        ToastUtil.showToast("绑定失败，请稍后重试", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Attaches a watcher that moves the cursor to the end of the text after every change to the
     * given field.
     */
    private void setET(final EditText et) {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                et.setSelection(et.getText().length());
            }
        });

    }
    /**
     * choose_bank opens the bank list, whose selection comes back through getBank. confirm reads
     * the four trimmed fields and calls the remote check only when isOkUP accepts them.
     */
    @OnClick({R.id.choose_bank, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_bank:
                ActivityRouter.routeTo(BankBindingActivity.this, BankListActivity.class, null);
                break;
            case R.id.confirm:
                String strEtName = etName.getText().toString().trim();
                String strEtIdcard = etIdcard.getText().toString().trim();
                String strEtBankcard = etBankcard.getText().toString().trim();
                String strEtPhone = etPhone.getText().toString().trim();

                if (isOkUP(strEtName, strEtIdcard, strEtBankcard, strEtPhone) == true) {
                    getBankFour(strEtName, strEtIdcard, strEtBankcard, strEtPhone, bankCode);

                }
                break;
        }
    }

    /**
     * Receives the selection from the bank list on the main thread. Only events with code 1000 are
     * applied: the label switches to a grey text color, shows the bank name, and bankCode is
     * stored for the bind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBank(BankListEvent event) {
        if (event.code == 1000) {
            tvBank.setTextColor(Color.parseColor("#666666"));
            tvBank.setText(event.bankName);
            bankCode = event.bankCode;
        }
    }

    /**
     * Read from the launching intent under orderId, and forwarded to the next screen under the key
     * id.
     */
    public String getOrderId() {
        return getIntent().getStringExtra("orderId");

    }

    /**
     * Read from the launching intent; getData switches on it to choose the screen that opens after
     * a successful bind.
     */
    public String getFlag() {
        return getIntent().getStringExtra("flag");

    }


}
