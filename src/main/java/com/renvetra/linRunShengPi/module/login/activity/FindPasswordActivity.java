/*
 * First step of password recovery: the user enters a phone number and SMS code, and after the
 * server accepts them both go on to ResetPasswordActivity. Text watchers run presenter validation
 * on every change, and the presenter's show* callbacks turn the send-code button and the next
 * button on or off. The CountDownView asks for an SMS code when counting starts, and when counting
 * ends it re-validates the phone and shows the voice-code prompt. A separate Handler counts 60
 * seconds after a voice code is requested and then re-runs phone validation. mPresenter is
 * assigned only in setPresenter and is used by every listener.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.login.contract.FindPasswordContract;
import com.renvetra.linRunShengPi.module.login.presenter.FindPasswordPresenter;
import com.renvetra.linRunShengPi.util.ToastUtil;
import com.renvetra.linRunShengPi.view.widget.ClearEditText;
import com.renvetra.linRunShengPi.view.widget.CountDownView;

public class FindPasswordActivity extends BaseActivity implements FindPasswordContract.View {

    /**
     * How long the voice-code wait lasts, and the value the counter returns to afterwards.
     */
    private static final int SECONDS = 60;

    @BindView(R.id.etPhoneNumber)
    ClearEditText etPhoneNumber;
    @BindView(R.id.etSmsCode)
    ClearEditText etSmsCode;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.vSendSmsCode)
    CountDownView vSendSmsCode;
    @BindView(R.id.tvSoundCode)
    TextView tvSoundCode;

    private FindPasswordContract.Presenter mPresenter;

    private int mSeconds = SECONDS;
    /**
     * Decrements before drawing, so the first text shows 59 and the last shows 0. At 0 the counter
     * goes back to 60, no further message is sent, and phone validation runs again.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mSeconds--;
            String text = "请留意接听手机来电，<font color=#357BED>" + mSeconds + "秒</font>后可重试...";
            tvSoundCode.setText(Html.fromHtml(text));
            if (mSeconds > 0) {
                mHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                mSeconds = SECONDS;
                // The voice-code click disabled the send button. Re-validating lets
                // showValidatePhoneNumberPassed enable it again if no SMS countdown is running.
                mPresenter.validatePhoneNumber(etPhoneNumber.getText().toString());
            }
            return true;
        }
    });

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true, "忘记密码");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both checks run because the next button depends on the phone and the code
                // together.
                mPresenter.validatePhoneNumber(s.toString());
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
                // The code field only affects the next button, so the phone-format check is not
                // repeated here.
                mPresenter.localValidate(etPhoneNumber.getText().toString(), s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        vSendSmsCode.setOnCountListener(new CountDownView.OnCountListener() {
            @Override
            public boolean before() {
                // Hides the voice-code prompt before the SMS countdown starts. finish() shows it
                // again.
                tvSoundCode.setVisibility(View.GONE);
                return true;
            }

            @Override
            public void start() {
                mPresenter.getSmsCode(etPhoneNumber.getText().toString(), 2);
            }

            @Override
            public void finish() {
                // Re-checks the phone once counting ends, which is when
                // showValidatePhoneNumberPassed may enable the button again.
                mPresenter.validatePhoneNumber(etPhoneNumber.getText().toString());
                tvSoundCode.setVisibility(View.VISIBLE);
            }

            @Override
            public void cancel() {

            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden in both showValidateCodeSuccess and showValidateCodeFailed.
                showLoadingDialog();
                mPresenter.validateCode(etPhoneNumber.getText().toString(), etSmsCode.getText().toString());
            }
        });
    }

    private void showSoundCode() {
        SpannableStringBuilder builder = new SpannableStringBuilder("没收到验证码？试试语音验证码");
        // Offsets 9 to 14 cover the last five characters of the 14-character prompt, so only that
        // phrase is colored and clickable.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_accent)), 9, 14, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Starts the 60-second wait, blocks the SMS button meanwhile and asks the
                // presenter for a voice code.
                mHandler.sendEmptyMessage(0);
                vSendSmsCode.setEnabled(false);
                mPresenter.getSoundCode("");
            }
        }, 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvSoundCode.setText(builder);
        tvSoundCode.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created for its side effect: the presenter reaches this activity through setPresenter.
        new FindPasswordPresenter(FindPasswordActivity.this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setPresenter(FindPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showValidatePhoneNumberPassed() {
        // Does not enable the button during a running countdown, so a phone edit cannot cut the
        // wait short.
        if (!vSendSmsCode.isCounting()) {
            vSendSmsCode.setEnabled(true);
        }
    }

    @Override
    public void showValidatePhoneNumberFailed() {
        vSendSmsCode.setEnabled(false);
    }

    @Override
    public void showLocalValidatePassed() {
        btnNext.setEnabled(true);
    }

    @Override
    public void showLocalValidateFailed() {
        btnNext.setEnabled(false);
    }

    @Override
    public void showGetSmsCodeSuccess() {
        ToastUtil.showToast("获取短信验证码成功", Toast.LENGTH_LONG);
    }

    @Override
    public void showGetSmsCodeFailed(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showGetSoundCodeSuccess() {
        ToastUtil.showToast("获取语音验证码成功", Toast.LENGTH_LONG);
    }

    @Override
    public void showGetSoundCodeFailed(int code, String msg) {
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showValidateCodeSuccess() {
        hideLoadingDialog();
        Bundle data = new Bundle();
        // Both values are passed to the next screen as strings taken from the fields at this
        // moment.
        data.putString("phoneNumber", etPhoneNumber.getText().toString());
        data.putString("smsCode", etSmsCode.getText().toString());
        ActivityRouter.routeTo(FindPasswordActivity.this, ResetPasswordActivity.class, data);
    }

    @Override
    public void showValidateCodeFailed(int code, String msg) {
        hideLoadingDialog();
        ToastUtil.showToast(msg, Toast.LENGTH_LONG);
    }
}
