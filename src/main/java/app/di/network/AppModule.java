/*
 * Supplies the Android-side bindings: the Context passed to the constructor, the private
 * preferences file named by PREF_KEY, and helper objects built from these two. Methods marked
 * @Singleton are memoized by the component's DoubleCheck wrappers; provideSharedPreferences is
 * not, so each call looks the file up again.
 */
package app.di.network;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.providers.AppUtils;
import app.di.providers.FacebookShareHelper;
import app.di.providers.MediaManager;
import app.di.providers.PreferencesHelper;
import app.di.providers.ZaloShareHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    public Context context;

    public AppModule(Context context){
        this.context = context;
    }

    @Provides
    @Singleton
    public Context provideContext(){
        return context;
    }

    @Provides
    public SharedPreferences provideSharedPreferences() {
        // Every call names the same file, so all readers of this binding share one preference
        // store.
        String PREF_KEY = "demo-prefs";
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public FacebookShareHelper providePreferenceCache(Context context) {
        return new FacebookShareHelper(context);
    }

    @Provides
    @Singleton
    public MediaManager provideLocalStore() {
        return new MediaManager();
    }

    @Provides
    @Singleton
    public PreferencesHelper provideStore(SharedPreferences pref) {
        return new PreferencesHelper(pref);
    }

    @Provides
    @Singleton
    public AppUtils provideSession(Context context) {
        return new AppUtils(context);
    }

    @Provides
    @Singleton
    public ZaloShareHelper provideConfig() {
        return new ZaloShareHelper();
    }

}
