package app.di.providers;

import android.content.Context;

import j.l.g_2;

import p.b.c_2;

public final class FacebookShareHelperFactory implements g_2<FacebookShareHelper> {
    public final c_2<Context> contextProvider;

    public FacebookShareHelperFactory(c_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FacebookShareHelperFactory create(c_2<Context> contextProvider) {
        return new FacebookShareHelperFactory(contextProvider);
    }

    public static FacebookShareHelper newInstance(Context context) {
        return new FacebookShareHelper(context);
    }

    @Override
    public FacebookShareHelper get() {
        return newInstance(this.contextProvider.get());
    }
}
