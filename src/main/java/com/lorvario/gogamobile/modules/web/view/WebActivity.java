/*
 * Loads one URL, taken from the launching intent's "url" extra, into an AdvancedWebView, and shows
 * a back button that finishes the activity. The activity's pause, resume and destroy are passed on
 * to the web view. The back key first steps back through the web view's history. The page and
 * download listener callbacks are registered but do nothing.
 */
package com.lorvario.gogamobile.modules.web.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import im.delight.android.webview.AdvancedWebView;

public class WebActivity extends BaseActivity implements AdvancedWebView.Listener {

    @BindView(R.id.webView)
    public AdvancedWebView mWebView;
    @BindView(R.id.backButton)
    public ImageView backButton;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void injectDependencies() {
    }

    @Override
    public void initViews() {
        // Registers this activity for the page, download and error callbacks declared at the end
        // of the class; mWebView must already be bound by then.
        mWebView.setListener(getHostActivity(), this);
        backButton.setOnClickListener(view -> finish());
    }

    @Override
    public void loadData() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty extra falls back to a fixed default page, so loadUrl never gets null.
        if (url == null || url.isEmpty()) {
            url = "https://google.com";
        }
        mWebView.loadUrl(url);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity's own pause and resumed after the activity's
        // resume, so it is active only while the activity is.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the superclass destroy, while the activity is still
        // alive.
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only leave the activity when the web view has no history to go back to
        if (!mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, long contentLength, String mimeType, String fileName) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }
}
