/*
 * Stand-in for html-textview's HtmlHttpImageGetter (not served by Maven Central): loads the
 * images of the HTML over HTTP in the background and redraws the TextView when one arrives.
 */
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView container;

    public HtmlHttpImageGetter(TextView container) {
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable drawable = new UrlDrawable();
        new Thread(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) return;
                container.post(() -> {
                    drawable.image = new BitmapDrawable(container.getResources(), bitmap);
                    drawable.image.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    container.setText(container.getText());
                });
            } catch (Exception ignored) {
                // The image stays empty when it can't be fetched.
            }
        }).start();
        return drawable;
    }

    static class UrlDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) image.draw(canvas);
        }
    }
}
