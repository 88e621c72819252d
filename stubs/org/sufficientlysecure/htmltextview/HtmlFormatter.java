/*
 * Stand-in for html-textview's HtmlFormatter (not served by Maven Central): renders HTML with the
 * platform's Html class.
 */
package org.sufficientlysecure.htmltextview;

import android.text.Html;
import android.text.Spanned;

public class HtmlFormatter {

    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        return Html.fromHtml(builder.html, Html.FROM_HTML_MODE_LEGACY, builder.imageGetter, null);
    }
}
