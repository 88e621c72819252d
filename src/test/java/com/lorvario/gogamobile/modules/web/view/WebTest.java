/*
 * Checks, under Robolectric and after signing in, where each kind of link from the main screen
 * goes. A PDF opens in the document viewer wrapped in a gview URL, while other links become an
 * ACTION_VIEW browser intent or load in a link dialog's WebView. The test also covers the feedback
 * form page and an in-app WebActivity started by WebLauncher.launch. Each target is built from the
 * intent its start recorded, and the URL its WebView last loaded is read through its shadow.
 */
package com.lorvario.gogamobile.modules.web.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.common.FeedbackFormActivity;
import com.lorvario.gogamobile.common.LinkWebFragmentDialog;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.web.WebLauncher;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void documentsLinksAndWebPagesOpen() throws Exception {
        Host.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A document opens in the document viewer; its refresh loads it again, its other button in the browser.
        main.openLink("https://lessons.example/grammar.pdf");
        WebDocumentActivity document = Robolectric.buildActivity(WebDocumentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The PDF address is URL-encoded into the url parameter of the viewer link, with ':' as
        // %3A and '/' as %2F.
        assertEquals("http://docs.google.com/gview?embedded=true&url=https%3A%2F%2Flessons.example%2Fgrammar.pdf", shadowOf(document.webPresenter).getLastLoadedUrl());
        Host.tap(document.downloadButton);
        // The download button hands the original, unencoded address to another activity.
        assertEquals("https://lessons.example/grammar.pdf", shadowOf(document).getNextStartedActivity().getDataString());
        Host.tap(document.closeButton);
        assertTrue(document.isFinishing());

        // Any other link goes to the browser; a link dialog shows it in the app.
        main.openLink("https://lessons.example/arena");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://lessons.example/arena", browser.getDataString());
        main.showLinkDialog("https://lessons.example/arena");
        // Idling lets the dialog fragment attach so it can be found by its tag.
        Host.idle();
        LinkWebFragmentDialog dialog = (LinkWebFragmentDialog) main.getSupportFragmentManager().findFragmentByTag("fragment_link_web_dialog");
        assertEquals("https://lessons.example/arena", shadowOf(dialog.mWebView).getLastLoadedUrl());

        // The survey page, started as SettingFragment.openFeedbackForm starts it.
        FeedbackFormActivity form = Robolectric.buildActivity(FeedbackFormActivity.class, new Intent(main, FeedbackFormActivity.class)).setup().get();
        // The form loads its survey address through the same viewer link pattern, here over https.
        assertEquals("https://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fsurvey.example%2Fto%2FLHlO5qOc", shadowOf(form.mWebView).getLastLoadedUrl());

        // An in-app browser page, opened through WebLauncher.launch.
        Bundle page = new Bundle();
        page.putString("url", "https://lessons.example/ulti-pronun/");
        // The url key in the bundle is the address that WebActivity loads.
        WebLauncher.launch(main, page, false);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("https://lessons.example/ulti-pronun/", shadowOf(web.mWebView).getLastLoadedUrl());
        // The back button finishes the page.
        Host.tap(web.backButton);
        assertTrue(web.isFinishing());
    }
}
