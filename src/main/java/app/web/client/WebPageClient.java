/*
 * Shows a short toast from the application context when a page's content first becomes visible and
 * again when it finishes loading; returning false from shouldOverrideUrlLoading lets the WebView
 * load every link itself.
 */
package app.web.client;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvario.gogamobile.GogaApplication;

import es.dmoral.toasty.Toasty;

public class WebPageClient extends WebViewClient {
    @Override
    public void onPageCommitVisible(WebView webView, String str) {
        super.onPageCommitVisible(webView, str);
        Toasty.normal(GogaApplication.getAppContext(), "visible").show();
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        Toasty.normal(GogaApplication.getAppContext(), "tai xong").show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        return false;
    }
}
