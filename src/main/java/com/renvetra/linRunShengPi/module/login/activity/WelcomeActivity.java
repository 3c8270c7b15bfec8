/*
 * Shows the full-screen launch page. onCreate creates the presenter, asks it to read saved user
 * info, and calls setAnimation, which plays anim_welcome on the background image and starts a
 * Handler countdown on the skip button. When the animation ends the page opens MainActivity and
 * finishes itself. The presenter reaches this view only through setPresenter, which has to run
 * before onCreate calls readUserInfoFromSp.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.login.contract.WelcomeContract;
import com.renvetra.linRunShengPi.module.login.presenter.WelcomePresenter;
import com.renvetra.linRunShengPi.module.main.activity.MainActivity;
import com.renvetra.linRunShengPi.util.SharedPreferencesUtil;

/**
 * @类名 WelcomeActivity
 * @描述 启动欢迎页
 */

public class WelcomeActivity extends BaseActivity implements WelcomeContract.View {
    @BindView(R.id.btnSkip)
    Button btnSkip;
    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    /**
     * Seconds shown on the skip button; mHandler counts it down and nothing here resets it.
     */
    private int mDelay = 3;
    private WelcomeContract.Presenter mPrenseter;

    // 每秒刷新一次跳过按钮上的倒计时
    private Handler mHandler = new Handler(new Handler.Callback() {
        // Each message shows mDelay, decrements it and reposts itself one second later while
        // mDelay is still >= 0: from 3 the button reads 3s, 2s, 1s, 0s, and the chain stops with
        // mDelay at -1. It only changes text; navigation depends on the animation.
        @Override
        public boolean handleMessage(Message msg) {
            btnSkip.setText(mDelay + "s");
            mDelay--;
            if (mDelay >= 0) {
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
            return true;
        }
    });

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_launch_welcome;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The new presenter is not kept here; mPrenseter is set only through setPresenter, and if
        // it is still null the next line throws NullPointerException.
        new WelcomePresenter(this, this);
        mPrenseter.readUserInfoFromSp();
        setAnimation();
    }

    @Override
    public void setAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_welcome);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Navigation waits for the animation to finish, not for the countdown; finish
                // removes the splash from the back stack.
                ActivityRouter.routeTo(WelcomeActivity.this, MainActivity.class, null);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ivBackground.startAnimation(animation);
        // Starts the countdown at the same moment as the animation.
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Empty and with no super call, so Back does nothing on this page.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected boolean fullScreen() {
        return true;
    }

    /**
     * Chooses the next screen from the "ad" preferences: when localPath and adUrl are both
     * non-null and non-empty, AdActivity gets them plus delay (default 3); otherwise LoginActivity
     * opens. overridePendingTransition comes after routing and finish so the custom transition
     * applies.
     */
    private void toNextPage() {
        SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.newInstance(this, "ad");
        String localPath = sharedPreferencesUtil.getString("localPath");
        String adUrl = sharedPreferencesUtil.getString("adUrl");
        int delay = sharedPreferencesUtil.getInt("delay", 3);

        if (localPath != null && !localPath.equals("") && adUrl != null && !adUrl.equals("")) {
            Bundle bundle = new Bundle();
            bundle.putString("localPath", localPath);
            bundle.putString("adUrl", adUrl);
            bundle.putInt("delay", delay);
            ActivityRouter.routeTo(WelcomeActivity.this, AdActivity.class, bundle);
        } else {
            ActivityRouter.routeTo(WelcomeActivity.this, LoginActivity.class, null);
        }
        finish();
        overridePendingTransition(R.anim.anim_activity_in, R.anim.anim_activity_out);
    }


    @Override
    public void setPresenter(WelcomeContract.Presenter presenter) {
        mPrenseter = presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning result replays the animation and starts another countdown chain with
        // mDelay left as it was.
        setAnimation();
    }
}
