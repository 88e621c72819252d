/*
 * Stand-in for html-textview's OnClickATagListener (not served by Maven Central): told of a tap
 * on a link of an HtmlTextView.
 */
package org.sufficientlysecure.htmltextview;

import android.view.View;

public interface OnClickATagListener {
    void onClick(View widget, String href);
}
