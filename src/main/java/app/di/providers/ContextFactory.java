package app.di.providers;

import android.content.Context;

import j.l.g_2;

import p.b.c_2;

public final class ContextFactory implements g_2<AlarmScheduler> {
    public final c_2<Context> contextProvider;

    public ContextFactory(c_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(c_2<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static AlarmScheduler newInstance(Context context) {
        return new AlarmScheduler(context);
    }

    @Override
    public AlarmScheduler get() {
        return newInstance(this.contextProvider.get());
    }
}
