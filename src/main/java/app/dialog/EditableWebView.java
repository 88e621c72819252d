/*
 * A web view that reports itself as a text editor to the input system, so the soft keyboard can
 * attach to it. All three constructors only forward to the parent.
 */
package app.dialog;

import android.content.Context;
import android.util.AttributeSet;

import im.delight.android.webview.AdvancedWebView;

public class EditableWebView extends AdvancedWebView {

    public EditableWebView(Context context) {
        super(context);
    }

    public EditableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }
}
