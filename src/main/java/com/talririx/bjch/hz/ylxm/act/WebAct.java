/*
 * The overrides fill BaseAct's hooks. getContentView inflates act_web, onContentAdded turns on the
 * header and the immersive bar, and initData sets the title and loads the page. No listeners are
 * set.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.talririx.bjch.hz.ylxm.R;

/**
 * Shows a web page: extras url and title.
 */
public class WebAct extends BaseAct {
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_web);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
    }

    @Override
    protected void initData() {
        setTitle(getIntent().getStringExtra("title"));
        // JavaScript is off by default in a WebView, so pages that rely on scripts would not run
        // without this.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links clicked in the page load inside this WebView instead of
        // being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setListener() {
    }
}
