/*
 * Lets a signed-in user change their password. Tapping the confirm button runs isOkUP over the
 * three fields, and getData is called only if that check passes. getData sends the token and the
 * trimmed current and new passwords, each passed through StringUtil.StringMD5, to
 * SettingRepositiory.changepasswordpost. The request runs on an IO thread and its result comes
 * back on the main thread. There a success sends the user to LoginActivity in a cleared task, and
 * a failure shows a toast. A loading dialog is shown before the request and hidden on completion
 * or error.
 */
package com.renvetra.linRunShengPi.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.gloabl.UserManager;
import com.renvetra.linRunShengPi.model.http.common.HttpObserver;
import com.renvetra.linRunShengPi.model.repository.SettingRepositiory;
import com.renvetra.linRunShengPi.module.login.activity.LoginActivity;
import com.renvetra.linRunShengPi.util.StringUtil;
import com.renvetra.linRunShengPi.util.ToastUtilStance;
import com.renvetra.linRunShengPi.util.customview.ClearEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 类名：SettingChangePassWordActivity<br>
 * 用途：修改密码<br>
 */
public class SettingChangePassWordActivity extends BaseActivity {
    @BindView(R.id.ceNewPWAgain)
    ClearEditText ceNewPWAgain;
    @BindView(R.id.ceNowPW)
    ClearEditText ceNowPW;
    @BindView(R.id.ceNewPW)
    ClearEditText ceNewPW;
    @BindView(R.id.tvSureChangePW)
    TextView tvSureChangePW;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView)
    TextView textView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_changepassword;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true,"修改密码");
    }

    /**
     * The request is sent only through this handler, so any input that isOkUP rejects never
     * reaches the server.
     */
    @OnClick(R.id.tvSureChangePW)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSureChangePW:
                if (isOkUP()){
                    getData();
                }
                break;
            default:break;
        }
    }

    private void getData() {
        // Builds the request body from three values: "token" from UserManager, and "oldpassword"
        // and "newpassword" from the trimmed fields after StringUtil.StringMD5. The confirm field
        // is not sent, because isOkUP has already checked that it matches the new password.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", UserManager.getInstance().getTokenString());
        jsonObject.addProperty("oldpassword",StringUtil.StringMD5(ceNowPW.getText().toString().trim()));
        jsonObject.addProperty("newpassword",StringUtil.StringMD5(ceNewPW.getText().toString().trim()));
        // The dialog is closed in the observer's onComplete or onError below.
        showLoadingDialog();
        SettingRepositiory.getInstance().changepasswordpost(jsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement value) {
                        ToastUtilStance.getToastUtil().showToast(SettingChangePassWordActivity.this,"修改密码成功，请重新登录");
                        // NEW_TASK combined with CLEAR_TASK removes the existing activities of the
                        // task, so after the change the back button cannot return to screens
                        // opened under the old login.
                        startActivity(new Intent(SettingChangePassWordActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // A null or empty server message falls back to the generic network-failure
                        // text.
                        ToastUtilStance.getToastUtil().showToast(SettingChangePassWordActivity.this,TextUtils.isEmpty(msg) ? "网络连接失败" : msg);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoadingDialog();
                        ToastUtilStance.getToastUtil().showToast(SettingChangePassWordActivity.this,"网络连接失败");
                    }

                    @Override
                    public void onComplete() {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and returns
     * false. The order is: empty current, empty new, empty confirm, mismatch, then any length
     * under 6. For example, current "12345" with new and confirm both "abcdef" passes the empty
     * and match checks and fails on length. New "abcdef" with confirm "abcdeg" fails on the
     * mismatch before length is checked. All comparisons use the trimmed text, so leading and
     * trailing spaces are ignored.
     */
    private Boolean isOkUP() {
        String strCeNowPW = ceNowPW.getText().toString().trim();
        String strCeNewPW = ceNewPW.getText().toString().trim();
        String strCeNewPWAgain = ceNewPWAgain.getText().toString().trim();
        if (TextUtils.isEmpty(strCeNowPW)) {
            ToastUtilStance.getToastUtil().showToast(this, "当前密码不能为空");
            return false;
        } else if (TextUtils.isEmpty(strCeNewPW)) {
            ToastUtilStance.getToastUtil().showToast(this, "新的密码不能为空");
            return false;
        } else if (TextUtils.isEmpty(strCeNewPWAgain)) {
            ToastUtilStance.getToastUtil().showToast(this, "确认密码不能为空");
            return false;
        } else if (!strCeNewPW.equals(strCeNewPWAgain)) {
            ToastUtilStance.getToastUtil().showToast(this, "新的密码和再次确认密码不一致");
            return false;
        } else if (strCeNowPW.length() < 6 || strCeNewPW.length() < 6 || strCeNewPWAgain.length() < 6) {
            ToastUtilStance.getToastUtil().showToast(this, "密码长度不能小于6位");
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
