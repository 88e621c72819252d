/*
 * Lets the photo picker load images through Glide: each call loads the given Uri into the
 * ImageView, with the request tied to the given context.
 */
package app.di.providers;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lv.chi.photopicker.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void loadImage(@NotNull Context context, @NotNull ImageView imageView, @NotNull Uri uri) {
        Glide.with(context).load(uri).into(imageView);
    }
}
