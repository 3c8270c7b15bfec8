/*
 * Shows one message's text, received through the MessageFragment.MESSAGE_DATA extra, under a
 * toolbar with a fixed title. getViews binds the views with ButterKnife, and initViews then reads
 * the intent and fills tvMessage, so the binding has to happen before initViews runs.
 */
package com.renvetra.linRunShengPi.module.message.activity;

import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.message.fragment.MessageFragment;

public class MessageInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.tvMessage)
    TextView tvMessage;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_messageinfo;
    }


    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolBar(true,"消息内容");
        // 从Intent当中根据key取得value
        String message = getIntent().getStringExtra(MessageFragment.MESSAGE_DATA);
        // If the extra is missing the value is null, which the TextView shows as empty text.
        tvMessage.setText(message);
    }


}
