/*
 * Drives the phone-and-password form. Each keystroke in either field sends both current values to
 * the presenter's localValidate, and its showLocalValidatePassed or showLocalValidateFailed
 * callback enables or disables the login button. A click shows the loading dialog and hands both
 * values to the presenter's login. The presenter answers through showLoginSuccess or
 * showLoginFailed, and both of those close the dialog. The presenter is shared state that the text
 * watcher, the click handler and onDestroy all use, so it must be set before the user can type.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.login.contract.LoginContract;
import com.renvetra.linRunShengPi.module.login.presenter.LoginPresenter;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.view.widget.ClearEditText;

/**
 * Login screen using a phone number and a password. It also leads to the SMS-code login
 * (QuickLoginActivity, whose "password login" button returns here) and to password recovery.
 * After a successful login the main screen is opened.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View {

    @BindView(R.id.etPhoneNumber)
    ClearEditText etPhoneNumber;
    @BindView(R.id.etPassword)
    ClearEditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvQuickLogin)
    TextView tvQuickLogin;
    @BindView(R.id.tvFindPassword)
    TextView tvFindPassword;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Stays null until the presenter's constructor calls setPresenter from onCreate. Nothing else
     * assigns it.
     */
    private LoginContract.Presenter mPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // Fills the @BindView fields from the inflated layout. initViews and setListeners read
        // those fields, so they need this bind to have run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // If the package lookup throws, the exception is swallowed and tvVersion keeps the text
        // the layout gave it.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            tvVersion.setText("version:" + info.versionName);
        } catch (Exception e) {
        }
        // The button starts disabled, and only a passing local validation enables it again.
        btnLogin.setEnabled(false);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // One watcher is shared by both fields. An edit in either field therefore revalidates the
        // phone number and the password together, not just the field that changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 本地校验手机号码和密码
                mPresenter.localValidate(etPhoneNumber.getText().toString(), etPassword.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        etPhoneNumber.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);

        // The button is only clickable after a passing validation, so login is only sent for input
        // that passed the local check.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed again in showLoginSuccess and showLoginFailed.
                showLoadingDialog();
                mPresenter.login(etPhoneNumber.getText().toString(), etPassword.getText().toString());
            }
        });

        tvQuickLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed. The SMS-code login screen starts with empty input.
                ActivityRouter.routeTo(LoginActivity.this, QuickLoginActivity.class, null);
            }
        });

        tvFindPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.routeTo(LoginActivity.this, FindPasswordActivity.class, null);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is assigned through setPresenter.
        new LoginPresenter(this, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when setPresenter was never called, which would leave
        // mPresenter null.
        if (mPresenter != null) {
            // Asks the presenter to drop its pending work, so no result callback arrives after the
            // screen is gone.
            mPresenter.unsubscribe();
        }
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLocalValidatePassed() {
        btnLogin.setEnabled(true);
    }

    @Override
    public void showLocalValidateFailed() {
        btnLogin.setEnabled(false);
    }

    @Override
    public void showLoginSuccess() {
        // The dialog is closed before routing. Otherwise it would still be attached to this
        // activity when it finishes.
        hideLoadingDialog();
        ToastUtil.showToast("登录成功", Toast.LENGTH_LONG);
        ActivityRouter.routeTo(this, MainActivity.class, null);
        // Removes the login screen from the back stack, so pressing back on the main screen does
        // not return here.
        finish();
    }

    @Override
    public void showLoginFailed(int code, String msg) {
        // The inputs and the enabled button stay as they are, so the user can retry. code is not
        // used; only msg is shown.
        hideLoadingDialog();
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }
}
