/*
 * Shows a document link from the intent's "url" extra in a WebView with JavaScript on. All setup
 * is done in initPresenter; the other init hooks are empty. Three buttons close the screen, open
 * the raw URL in an outside app, or reload the document. A WebViewClient records in pageVisible
 * when a page is first shown. On API 23 and later it schedules a reload on the shared Handler 2.5
 * s after each finish unless a page has been shown. onDestroy drops those pending reloads.
 */
package com.lorvario.gogamobile.modules.web.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.BaseActivity;

import es.dmoral.toasty.Toasty;

public class WebDocumentActivity extends BaseActivity {

    public WebView webPresenter;
    public ImageView closeButton, downloadButton, refreshButton;
    public RelativeLayout loadingArea;
    public String url;
    public boolean pageVisible;
    public Handler handler;

    @Override
    public void injectDependencies() {

    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initPresenter() {
        webPresenter = (WebView) findViewById(R.id.web_presenter);
        // The url is read once here and shared by loadDocument and openInExternalBrowser; only
        // openInExternalBrowser checks it for null.
        url = getIntent().getStringExtra("url");
        closeButton = (ImageView) findViewById(R.id.web_close_btn);
        downloadButton = (ImageView) findViewById(R.id.web_download_btn);
        refreshButton = (ImageView) findViewById(R.id.web_refresh_btn);
        loadingArea = (RelativeLayout) findViewById(R.id.web_loading_area);

        // Each click goes through a static handler that receives the activity and calls one of its
        // private methods.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDocumentActivity.handleCloseClick(WebDocumentActivity.this);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDocumentActivity.handleDownloadClick(WebDocumentActivity.this);
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDocumentActivity.handleRefreshClick(WebDocumentActivity.this);
            }
        });

        // The Handler is bound to the looper of the thread running initPresenter, so the retry
        // runnables run on that thread; it is kept in a field so onDestroy can cancel them.
        handler = new Handler();
        webPresenter.getSettings().setJavaScriptEnabled(true);

        loadDocument();

        webPresenter.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // pageVisible is set here and nowhere else reset to false, so after the first
                // visible page no later retry fires, even after a refresh.
                pageVisible = true;
                loadingArea.setVisibility(View.GONE);

            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                // onPageCommitVisible exists only from API 23. Below that, pageVisible stays
                // false, the loading area is hidden here, and no retry is scheduled.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Retry loading if the page has not become visible after a delay
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Example: a page finishes at t = 0 and is not yet visible at t = 2500
                            // ms, so it is reloaded; the parameter url, which may be the viewer
                            // URL, shadows the field.
                            if (!pageVisible) {
                                webPresenter.loadUrl(url);
                            }
                        }
                    }, 2500);
                } else {
                    loadingArea.setVisibility(View.GONE);
                }
            }
        });
    }

    public static void handleCloseClick(WebDocumentActivity context){
        context.goBack();
    }

    public static void handleDownloadClick(WebDocumentActivity context){
        context.openInExternalBrowser();
    }

    public static void handleRefreshClick(WebDocumentActivity context){
        context.loadDocument();
    }

    /**
     * Close goes through onBackPressed rather than finishing directly.
     */
    private void goBack(){
        onBackPressed();
    }

    private void openInExternalBrowser(){
        if (url == null) {
            Toasty.error(this, getResources().getString(R.string.link_not_found)).show();
            return;
        }
        // The raw url is sent, not the viewer URL; if no app handles ACTION_VIEW, the exception is
        // caught and an info toast is shown instead.
        Uri linkUri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, linkUri);
        try {
            this.startActivity(intent);
        }catch (ActivityNotFoundException e){
            Toasty.info(this, getResources().getString(R.string.not_found_browser)).show();
        }
    }

    private void loadDocument(){
        // Drive links are loaded directly, other documents through the Google Docs viewer
        if (url.contains("drive.google.com")) {
            webPresenter.loadUrl(url);
        } else
            webPresenter.loadUrl("http://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));

        // The toast is shown on every call, including each refresh click.
        Toasty.info(this, "loading...").show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is null if initPresenter never ran; removing all callbacks stops a pending retry
        // from calling loadUrl after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_web_document;
    }
}
