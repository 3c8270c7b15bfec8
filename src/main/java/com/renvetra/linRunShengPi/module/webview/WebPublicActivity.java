/*
 * Shows a web page in a WebView, loading the Intent's "url" extra and using its capitalised
 * "Title" extra as the toolbar title.
 */
package com.renvetra.linRunShengPi.module.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvetra.linRunShengPi.R;
import com.renvetra.linRunShengPi.base.activity.BaseActivity;

public class WebPublicActivity extends BaseActivity  {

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

        String Title = getIntent().getStringExtra("Title");

        String url = getIntent().getStringExtra("url");

        // A missing or empty url leaves the WebView blank without calling loadUrl, but the toolbar
        // is still set up.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        setupToolBar(true, Title);
    }

}
