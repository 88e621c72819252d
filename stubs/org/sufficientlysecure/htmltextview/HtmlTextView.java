/*
 * Stand-in for html-textview's HtmlTextView (org.sufficientlysecure.htmltextview), which Maven
 * Central does not serve: a TextView that renders HTML with the platform's Html class and hands
 * link taps to a listener.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {
    private OnClickATagListener onClickATagListener;
    private DrawTableLinkSpan drawTableLinkSpan;
    private float indent;

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html, Html.ImageGetter imageGetter) {
        Spanned spanned = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(html).setImageGetter(imageGetter));
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            text.setSpan(new URLSpan(span.getURL()) {
                @Override
                public void onClick(View widget) {
                    if (onClickATagListener != null) {
                        onClickATagListener.onClick(widget, getURL());
                    } else {
                        super.onClick(widget);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
    }

    public void setOnClickATagListener(OnClickATagListener onClickATagListener) {
        this.onClickATagListener = onClickATagListener;
    }

    /**
     * Only stored, and setHtml never reads it, unlike html-textview, which shows its text as a
     * link in place of each table.
     */
    public void setDrawTableLinkSpan(DrawTableLinkSpan drawTableLinkSpan) {
        this.drawTableLinkSpan = drawTableLinkSpan;
    }

    /**
     * Only stored, so lists keep the platform's indent, unlike html-textview.
     */
    public void setListIndentPx(float indent) {
        this.indent = indent;
    }
}
