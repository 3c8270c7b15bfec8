/*
 * Full-screen splash screen. It shows the image at the "localPath" extra with Glide and counts
 * down "delay" seconds on the skip button before opening LoginActivity. Tapping skip opens login
 * at once. Tapping the image stops the countdown and opens "adUrl" with ACTION_VIEW; when that
 * activity returns, onActivityResult opens login. The back key is ignored. toLogin acts only once,
 * because mFirst is cleared on its first call, so a countdown tick and a click together cannot
 * open login twice.
 */
package com.renvetra.linRunShengPi.module.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.ActivityRouter;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;

public class AdActivity extends BaseActivity {


    @BindView(R.id.ivBackground)
    ImageView ivBackground;
    @BindView(R.id.btnSkip)
    Button btnSkip;

    private String mLocalPath;
    private String mAdUrl;
    /**
     * Set to false by the first toLogin call; it stops later calls from routing again.
     */
    private boolean mFirst = true;
    /**
     * Seconds left, shown on the button before it is decremented. Example with 3: the button shows
     * 3s, 2s, 1s, 0s, and the message after "0s" takes it to -1 and opens login, about three
     * seconds after start.
     */
    private int mDelay = 3;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            btnSkip.setText(mDelay + "s");
            mDelay--;
            if (mDelay < 0) {
                toLogin();
            } else {
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
            return true;
        }
    });

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ad;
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
                toLogin();
            }
        });
        ivBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes pending countdown messages, so the timer cannot move to login while the
                // linked page is open.
                mHandler.removeCallbacksAndMessages(null);
                // The "adUrl" extra must be present; Uri.parse fails on null.
                Uri uri = Uri.parse(mAdUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalPath = getIntent().getStringExtra("localPath");
        mAdUrl = getIntent().getStringExtra("adUrl");
        mDelay = getIntent().getIntExtra("delay", 3);
        Glide.with(this).load(mLocalPath).into(ivBackground);
        // The first tick runs at once; each later tick is scheduled one second after the previous
        // one.
        mHandler.sendEmptyMessage(0);
    }

    private void toLogin() {
        if (mFirst) {
            mFirst = false;
            ActivityRouter.routeTo(AdActivity.this, LoginActivity.class, null);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // DO NOTHING！禁止AdActivity BACK
    }

    @Override
    protected boolean fullScreen() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the opened page, whatever its request code or result, goes on to login.
        toLogin();
    }
}
