/*
 * Loads the "url" extra into the layout's WebView, with JavaScript enabled.
 */
package com.seldafen.info.pkpaochemi.Activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seldafen.info.pkpaochemi.BaseActivity;
import com.seldafen.info.pkpaochemi.R;

import org.kymjs.kjframe.ui.BindView;

/**
 * Shows the page of the extra "url", following its links in place.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(id = R.id.webView)
    private WebView webView;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_web_view_layout);
    }

    @Override
    public void initData() {
        super.initData();
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, a tapped link loads in this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
