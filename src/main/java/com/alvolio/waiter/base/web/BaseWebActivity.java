package com.alvolio.waiter.base.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alvolio.waiter.R;
import com.alvolio.waiter.base.mvc.BaseVcActivity;

/*
 * 网页基类: 在 WebView 中打开 getUrl() 返回的地址
 */
public abstract class BaseWebActivity extends BaseVcActivity {

    protected WebView mWebView;

    /**
     * The address to open; read once, in initView.
     */
    public abstract String getUrl();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initTitle() {
    }

    /**
     * Pages run their scripts, and links open inside this WebView.
     */
    @Override
    protected void initView() {
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getUrl());
    }

    @Override
    protected String getCurentPageName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
