/*
 * Sets up app-wide services once per process in onCreate. It publishes the instance as a static
 * context, builds the dependency graph from that context, installs a default-font interceptor for
 * inflated views, and initializes the photo picker and the Zalo SDK. It then refreshes the
 * security provider and a TLS 1.2 context. Other code reaches the graph through getComponent and
 * the context through getAppContext; both hold null until onCreate has run.
 */
package com.lorvario.gogamobile;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.zing.zalo.zalosdk.oauth.ZaloSDKApplication;

import app.di.AppComponent;
import app.di.DaggerAppComponent;
import app.di.network.AppModule;
import app.di.network.NetworkModule;
import app.di.providers.GlideImageLoader;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import io.github.inflationx.viewpump.ViewPump;

public class GogaApplication extends Application {

    public static Context appContext;

    public static Context getAppContext() {
        return GogaApplication.appContext;
    }

    public AppComponent component;

    public AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before the builder below, because AppModule is handed this static field.
        GogaApplication.appContext = this;

        component = DaggerAppComponent.builder()
                .appModule(new AppModule(appContext))
                .networkModule(new NetworkModule())
                .build();

        // Each view inflated through ViewPump takes its font from the fontPath attribute, and
        // falls back to the bundled regular text font.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/SF-Pro-Text-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());

        // The string is the file-provider authority handed to the picker, together with a
        // Glide-backed image loader.
        lv.chi.photopicker.ChiliPhotoPicker.INSTANCE.init(new GlideImageLoader(), "com.lorvario.gogamobile.provider");

        ZaloSDKApplication.wrap(this);

        // Update the security provider and make sure a TLS 1.2 context is available
        try {
            // A failure in any step is only printed, so startup goes on with the provider and
            // defaults already present.
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext;
            sslContext = SSLContext.getInstance("TLSv1.2");
            // Null arguments select the default key managers, trust managers and random source.
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }
}
