/*
 * Stand-in for html-textview's HtmlFormatterBuilder (not served by Maven Central): the HTML and
 * image getter that HtmlFormatter renders.
 */
package org.sufficientlysecure.htmltextview;

import android.text.Html;

public class HtmlFormatterBuilder {
    String html = "";
    Html.ImageGetter imageGetter;

    public HtmlFormatterBuilder setHtml(String html) {
        this.html = html == null ? "" : html;
        return this;
    }

    public HtmlFormatterBuilder setImageGetter(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
        return this;
    }
}
