package com.renvetra.linRunShengPi.module.message.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;
import com.renvetra.linRunShengPi.module.message.fragment.MessageFragment;

/**
 * Shows a message's or banner's web page. The url comes in the extra MessageFragment.MESSAGE_DATA;
 * the screen is the same kind as WebPublicActivity and uses its layout.
 */
public class MessageWebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publicweb;
    }

    @Override
    protected void getViews() {
        super.getViews();
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String url = getIntent().getStringExtra(MessageFragment.MESSAGE_DATA);
        // The page stays blank when the url is missing or empty.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        setupToolBar(true, "详情");
    }
}
