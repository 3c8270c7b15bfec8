/*
 * Full-screen notice that the server is down for maintenance; it puts the period passed in the
 * "context" extra into a fixed apology message.
 */
package com.renvetra.linRunShengPi.module.common.serviceup.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;

/**
 * 服务维护提示
 */

public class ServiceUpActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContext)
    TextView tvContext;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_up;
    }

    @Override
    protected void getViews() {
        super.getViews();
        // initViews dereferences tvContext, so binding has to happen before it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // getStringExtra returns null when the extra is absent, and string concatenation then
        // shows the text "null" in the message.
        String context = getIntent().getStringExtra("context");
        tvContext.setText("服务器在"+context+"期间进行系统维护，暂停服务。为您带来不便，深感抱歉。");
    }

    @Override
    protected boolean fullScreen() {
        // Read by BaseActivity to lay this screen out full screen.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
