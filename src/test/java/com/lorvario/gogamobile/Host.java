package com.lorvario.gogamobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Comparator;

/**
 * What the device does for the app before its first screen, and Robolectric leaves out: it
 * creates the content providers the manifest declares, and grants the permissions the manifest
 * asks for, as a person tapping Allow would.
 */
public final class Host {

    @SuppressWarnings("unchecked")
    public static void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        ProviderInfo[] providers = info.providers.clone();
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }
}
