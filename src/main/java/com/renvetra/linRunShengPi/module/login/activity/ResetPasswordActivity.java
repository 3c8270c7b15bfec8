/*
 * Takes a new password twice and, after a presenter check, resets the password for the phone
 * number and SMS code passed in by the starting intent. Commit first compares the two fields here,
 * then calls the presenter's localValidate, whose answer comes back through
 * showLocalValidatePassed or showLocalValidateFailed. Only the passed path shows the loading
 * dialog and calls resetPassword. Success returns to LoginActivity, and failure shows the returned
 * message.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.login.contract.ResetPasswordContract;
import com.renvetra.linRunShengPi.module.login.presenter.ResetPasswordPresenter;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.view.widget.ClearEditText;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.View {

    @BindView(R.id.etNewPwd)
    ClearEditText etNewPwd;
    @BindView(R.id.etConfirmPwd)
    ClearEditText etConfirmPwd;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    private ResetPasswordContract.Presenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "重置密码");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPwd = etNewPwd.getText().toString();
                String confirmPwd = etConfirmPwd.getText().toString();

                // Uses exact String equality, so two empty fields count as equal and still go on
                // to localValidate.
                if (!newPwd.equals(confirmPwd)) {
                    ToastUtil.showToast("两次密码不一致", Toast.LENGTH_LONG);
                } else {
                    mPresenter.localValidate(newPwd);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is not stored; mPresenter is filled only by setPresenter.
        new ResetPasswordPresenter(this, this);
    }

    @Override
    public void showLocalValidatePassed() {
        showLoadingDialog();
        // The activity that starts this one must put the phoneNumber and smsCode extras;
        // getStringExtra returns null for a missing key, and that null is passed on to
        // resetPassword.
        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        String newPassword = etNewPwd.getText().toString();
        String smsCode = getIntent().getStringExtra("smsCode");
        mPresenter.resetPassword(phoneNumber, newPassword, smsCode);
    }

    @Override
    public void showLocalValidateFailed() {
        ToastUtil.showToast("密码长度不能少于6位", Toast.LENGTH_LONG);
    }

    @Override
    public void showResetPasswordSuccess() {
        hideLoadingDialog();

        Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, if a LoginActivity is already in the task, every
        // activity above it is finished, this one included, and that instance receives the intent
        // in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void showResetPasswordFailed(int code, String message) {
        hideLoadingDialog();
        ToastUtil.showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void setPresenter(ResetPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
