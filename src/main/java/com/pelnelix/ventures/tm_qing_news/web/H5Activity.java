/*
 * Shows a web page in a full-screen WebView with JavaScript enabled, loading the h5url field of
 * the JSON in the paramStr extra.
 */
package com.pelnelix.ventures.tm_qing_news.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;

/**
 * 网页：paramStr 为 {"pic_type":1,"h5url":"...","ext_url":1}
 */
public class H5Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        JsonObject param = new Gson().fromJson(getIntent().getStringExtra("paramStr"), JsonObject.class);
        // A missing extra, a missing h5url or a JSON null leaves the page blank.
        if (param != null && param.has("h5url") && !param.get("h5url").isJsonNull()) {
            webView.loadUrl(param.get("h5url").getAsString());
        }
    }
}
