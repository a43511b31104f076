/*
 * Shows either a web page or a piece of HTML in a full-screen WebView, picking the source and the
 * title from the launching intent. When no title extra is given, the title follows the loaded page
 * instead. The back arrow and the back key both step back through the page history before they
 * close the screen, and the WebView is destroyed together with the activity.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseTitleActivity;

import mvp.MvpPresenter;

/**
 * Shows the page at "url", or the html "content" when there is no url.
 */
public class WebActivity extends BaseTitleActivity {
    /**
     * Intent extra keys that callers put on the intent to choose the page, the fixed title and the
     * HTML used when there is no url.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";

    /**
     * Set in onCreate and used by the back handling and onDestroy, so those must not run before
     * onCreate.
     */
    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_web;
    }

    @Override
    public MvpPresenter createPresenter() {
        // This screen has no presenter; it drives the WebView itself.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        setTitle(title);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // With a plain WebViewClient, links open inside this view instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // The page title is used only when the caller gave none, so an explicit title is never
        // overwritten.
        if (TextUtils.isEmpty(title)) {
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String pageTitle) {
                    setTitle(pageTitle);
                }
            });
        }
        // A non-empty url always wins; content is read only when url is null or empty.
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, "" + getIntent().getStringExtra(EXTRA_CONTENT), "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onBackClick() {
        // The toolbar back arrow behaves exactly like the back key, including stepping back in
        // page history.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while there is history, and leaves the screen only when there is
        // none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super.onDestroy, while the activity is still alive.
        webView.destroy();
        super.onDestroy();
    }
}
