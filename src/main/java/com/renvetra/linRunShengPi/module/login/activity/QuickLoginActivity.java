/*
 * Runs a phone-number and SMS-code login screen as the view half of a presenter contract. Text
 * edits and clicks are passed to mPresenter, and the presenter answers through the show callbacks,
 * which enable or disable buttons or show toasts. Editing the phone field runs two checks: phone
 * validation, which controls the send-code view, and a local check of both fields, which controls
 * the login button. The send-code view's countdown hooks request the SMS code when it starts and
 * check the number again when it ends. A successful login opens the main screen and closes this
 * one.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.login.contract.QuickLoginContract;
import com.renvetra.linRunShengPi.module.login.presenter.QuickLoginPresenter;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.util.StatusBarUtils;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.view.widget.ClearEditText;
import com.renvetra.linRunShengPi.view.widget.CountDownView;

public class QuickLoginActivity extends BaseActivity implements QuickLoginContract.View {

    @BindView(R.id.etPhoneNumber)
    ClearEditText etPhoneNumber;
    @BindView(R.id.etSmsCode)
    ClearEditText etSmsCode;
    @BindView(R.id.vSendSmsCode)
    CountDownView vSendSmsCode;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.btnQuickLogin)
    Button btnQuickLogin;
    @BindView(R.id.tvSoundCode)
    TextView tvSoundCode;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    /**
     * Set only by setPresenter; the presenter built in onCreate is not stored here, so every
     * listener below relies on setPresenter having run before its first callback.
     */
    private QuickLoginContract.Presenter mPresenter;

    private static final int SECONDS = 60;
    /**
     * Counts down once per handler message and goes back to SECONDS when it reaches zero, so every
     * run starts from 60 again.
     */
    private int mSecond = SECONDS;
    /**
     * Built during activity construction on the main thread, so the handler uses that thread's
     * Looper and handleMessage may touch views directly.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mSecond--;
            String text = "请留意接听手机来电，<font color=#357BED>" + mSecond + "秒</font>后可重试...";
            tvSoundCode.setText(Html.fromHtml(text));
            // Example: the first message takes mSecond from 60 to 59 and shows 59 seconds; each
            // later tick reposts itself 1000 ms on until the tick that shows 0, so one run is 60
            // messages. At zero the count is reset and the phone number is checked again, which
            // enables the send view only if the number still passes.
            if (mSecond > 0) {
                mHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                mSecond = SECONDS;
                mPresenter.validatePhoneNumber(etPhoneNumber.getText().toString());
            }
            return true;
        }
    });


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = info.versionName;
            // If the package lookup throws, the exception is dropped and tvVersion keeps the text
            // it had from the layout.
            tvVersion.setText("version:" + version);
        } catch (Exception e) {
        }

        /**
         * 修改状态栏颜色 和 适配 MIUI 和 魅族状态栏
         *
         * MIUI 和 魅族需要修改字体样式
         *
         * 如果要添加其他手机，在 StatusBarUtils 中添加
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            View decorView = window.getDecorView();
            final int vis = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // setSystemUiVisibility replaces every system UI flag with only the light status bar
            // flag, which draws dark icons on the white bar set above.
            decorView.setSystemUiVisibility(vis);
        }
        // These two vendor calls run on every API level, outside the M check above.
        StatusBarUtils.setMiuiStatusBarDarkMode(this, true);
        StatusBarUtils.setMeizuStatusBarDarkIcon(this, true);
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        // A phone edit runs both checks: validatePhoneNumber decides whether the send view may be
        // enabled, and localValidate with the current SMS code decides whether login is enabled.
        // The SMS watcher below runs only the second check, because the send view depends on the
        // phone alone.
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 校验手机号码
                mPresenter.validatePhoneNumber(s.toString());
                // 本地校验手机号码和验证码
                mPresenter.localValidate(s.toString(), etSmsCode.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 本地校验 手机号码 验证码
                mPresenter.localValidate(etPhoneNumber.getText().toString(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // start requests the code for the number as typed at that moment. finish checks the phone
        // again because showValidatePhoneNumberPassed will not enable the view while it is
        // counting, and it brings the hint text back that before hid.
        vSendSmsCode.setOnCountListener(new CountDownView.OnCountListener() {
            @Override
            public boolean before() {
                tvSoundCode.setVisibility(View.GONE);
                return true;
            }

            @Override
            public void start() {
                mPresenter.getSmsCode(etPhoneNumber.getText().toString(), 4);
            }

            @Override
            public void finish() {
                mPresenter.validatePhoneNumber(etPhoneNumber.getText().toString());
                tvSoundCode.setVisibility(View.VISIBLE);
            }

            @Override
            public void cancel() {

            }
        });

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen, returning to whatever activity lies below it in the
                // back stack.
                finish();
            }
        });

        btnQuickLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the request, and only showQuickLoginSuccess and
                // showQuickLoginFailed hide it, so every quickLogin outcome has to reach one of
                // them.
                showLoadingDialog();
                mPresenter.quickLogin(etPhoneNumber.getText().toString(), etSmsCode.getText().toString());
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not assigned here; it reaches this activity only through
        // setPresenter.
        new QuickLoginPresenter(this, this);
    }

    private void showSoundCode() {
        SpannableStringBuilder mSsb = new SpannableStringBuilder("没收到验证码？试试语音验证码");
        mSsb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_accent)),
                9, 14,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置点击事件后，TextView 需要设置 LinkMovementMethod 才能响应点击
        mSsb.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                mHandler.sendEmptyMessage(0);
                vSendSmsCode.setEnabled(false);
                mPresenter.getSoundCode("");
            }
        }, 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvSoundCode.setText(mSsb);
        tvSoundCode.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setPresenter(QuickLoginContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 校验手机号：通过
     */
    @Override
    public void showValidatePhoneNumberPassed() {
        // While the countdown runs, a valid number leaves the view disabled, so edits during the
        // wait cannot trigger a second send. The finish hook re-checks the number and enables the
        // view afterwards.
        if (!vSendSmsCode.isCounting()) {
            vSendSmsCode.setEnabled(true);
        }
    }

    /**
     * 校验手机号：不通过
     */
    @Override
    public void showValidatePhoneNumberFailed() {
        vSendSmsCode.setEnabled(false);
    }

    /**
     * 校验 手机号 验证码：成功可以登录
     */
    @Override
    public void showLocalValidatePassed() {
        btnQuickLogin.setEnabled(true);
    }

    /**
     * 校验 手机号 验证码：失败不可以登录
     */
    @Override
    public void showLocalValidateFailed() {
        btnQuickLogin.setEnabled(false);
    }

    @Override
    public void showGetSmsCodeSuccess() {
        ToastUtil.showToast("获取短信验证码成功", Toast.LENGTH_LONG);
    }

    @Override
    public void showGetSmsCodeFailed(int code, String message) {
        // The error code is ignored; only the message is shown.
        ToastUtil.showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void showGetSoundCodeSuccess() {
        ToastUtil.showToast("获取语音验证码成功", Toast.LENGTH_LONG);
    }

    @Override
    public void showGetSoundCodeFailed(int code, String message) {
        ToastUtil.showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void showQuickLoginSuccess() {
        hideLoadingDialog();
        ToastUtil.showToast("登录成功", Toast.LENGTH_LONG);
        ActivityRouter.routeTo(this, MainActivity.class, null);
        // Finishing after routing keeps the back button on the main screen from coming back to
        // this login screen.
        finish();
    }

    @Override
    public void showQuickLoginFailed(int code, String message) {
        hideLoadingDialog();
        ToastUtil.showToast(message, Toast.LENGTH_LONG);
    }
}
