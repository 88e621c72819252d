package app.di.providers;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import i.b.a.b;

import s.a.a.j.a;

import x.d.a.d_2;

public class GlideImageLoader implements a {
    @Override
    public void a(@d_2 Context context, @d_2 ImageView imageView, @d_2 Uri uri) {
        b.D(context).d(uri).o1(imageView);
    }
}
