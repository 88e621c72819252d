/*
 * Loads a web form into this screen's web view. The URL comes from the launching intent's "url"
 * extra, or a fixed survey address when that extra is missing or empty.
 */
package com.lorvario.gogamobile.common;

import android.net.Uri;
import android.widget.ImageView;

import butterknife.BindView;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.web.view.WebActivity;

import im.delight.android.webview.AdvancedWebView;

public class FeedbackFormActivity extends WebActivity {
    @BindView(R.id.webView) public AdvancedWebView mWebView;
    @BindView(R.id.backButton) public ImageView backButton;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_feedback_form;
    }

    @Override
    public void loadData() {
        String url = getIntent().getStringExtra("url");
        if (url == null || url.isEmpty()){
            url = "https://survey.example/to/LHlO5qOc";
        }

        // the page is shown through the Google Docs viewer
        mWebView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));

    }

}
