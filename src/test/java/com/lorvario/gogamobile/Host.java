package com.lorvario.gogamobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import app.dialog.AppUtils;
import server.Accounts;
import server.StandInServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * What the device does for the app before its first screen, and Robolectric leaves out: it
 * creates the content providers the manifest declares, and grants the permissions the manifest
 * asks for, as a person tapping Allow would. It also starts the stand-in server (once per run) and
 * points the app at it.
 */
public final class Host {

    @SuppressWarnings("unchecked")
    public static void start() throws Exception {
        StandInServer.start();
        // ButterKnife's click debouncer is re-enabled by a message on the main looper, which
        // Robolectric empties between tests: a test that ends right after a click would leave every
        // bound button of the next test dead.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // Animations are off, as on a test device: run to their end, Robolectric moves the app's
        // clock on by their length, and a timed recording with a progress ring would stop at once.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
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

    /** A new account of the stand-in server, signed in on this device as the sign-in screen leaves it. */
    public static Accounts.User signIn() throws Exception {
        StandInServer server = StandInServer.start();
        Accounts.User user;
        String token;
        synchronized (server) {
            user = server.accounts.create("user" + (server.accounts.all().size() + 1) + "@example.com", "secret1", "en");
            token = server.accounts.signIn(user, AppUtils.getDeviceId(), null);
        }
        SharedPreferences prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("demo-prefs", Context.MODE_PRIVATE);
        prefs.edit().putString("token", token).putString("token_alter", token).putInt("userid", user.id)
                .putString("username", user.name).putString("displayname", user.fullName).putString("useravatar", user.avatar)
                .putInt("goga_first_open", 1).commit();
        return user;
    }

    /** Taps the view as a person does, one tap at a time. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, while requests go to the server, until the condition holds (10 s at most). */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue("the app didn't get there in time", condition.call());
    }

    /** Runs the main looper for a while, so that pending requests and posted work finish. */
    public static void idle() throws Exception {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
