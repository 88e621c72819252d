package app.web.client;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvario.gogamobile.GogaApplication;

import l.a.a.c_2;

public class WebPageClient extends WebViewClient {
    @Override
    public void onPageCommitVisible(WebView webView, String str) {
        super.onPageCommitVisible(webView, str);
        c_2.U(GogaApplication.getAppContext(), "visible").show();
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        c_2.U(GogaApplication.getAppContext(), "tai xong").show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning false keeps every link loading inside this WebView.
        return false;
    }
}
