package app.di.providers;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import s.a.a.j.a;

import org.jetbrains.annotations.NotNull;

public class GlideImageLoader implements a {
    @Override
    public void a(@NotNull Context context, @NotNull ImageView imageView, @NotNull Uri uri) {
        Glide.D(context).d(uri).o1(imageView);
    }
}
