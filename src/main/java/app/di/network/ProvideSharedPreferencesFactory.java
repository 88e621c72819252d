/*
 * Adapts AppModule.provideSharedPreferences to Dagger's Factory. The component does not wrap this
 * one in DoubleCheck, so each get() asks the module again for the file by name, and a null result
 * throws NullPointerException.
 */
package app.di.network;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    public final AppModule module;

    public ProvideSharedPreferencesFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideSharedPreferencesFactory create(AppModule module) {
        return new ProvideSharedPreferencesFactory(module);
    }

    public static SharedPreferences provideSharedPreferences(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module);
    }
}
