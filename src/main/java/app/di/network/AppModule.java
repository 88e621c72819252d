package app.di.network;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.providers.AppUtils;
import app.di.providers.FacebookShareHelper;
import app.di.providers.MediaManager;
import app.di.providers.PreferencesHelper;
import app.di.providers.ZaloShareHelper;

import j.h_2;
import j.i_2;

import p.b.f_2;

@h_2
public class AppModule {
    public Context context;

    public AppModule(Context context){
        this.context = context;
    }

    @i_2
    @f_2
    public Context provideContext(){
        return context;
    }

    @i_2
    public SharedPreferences provideSharedPreferences() {
        // Renaming this key opens a different preferences file, so previously stored values would
        // no longer be found.
        String PREF_KEY = "demo-prefs";
        return context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
    }

    @i_2
    @f_2
    public FacebookShareHelper providePreferenceCache(Context context) {
        return new FacebookShareHelper(context);
    }

    @i_2
    @f_2
    public MediaManager provideLocalStore() {
        return new MediaManager();
    }

    @i_2
    @f_2
    public PreferencesHelper provideStore(SharedPreferences pref) {
        return new PreferencesHelper(pref);
    }

    @i_2
    @f_2
    public AppUtils provideSession(Context context) {
        return new AppUtils(context);
    }

    @i_2
    @f_2
    public ZaloShareHelper provideConfig() {
        return new ZaloShareHelper();
    }

}
