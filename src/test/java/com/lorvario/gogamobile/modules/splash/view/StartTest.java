/*
 * Checks where the splash screen leads on start. On a first run it shows a three-page slideshow
 * and then sign-in; on later runs without a stored token it goes straight to sign-in; with a token
 * it opens the main screen on the first of its four tabs. Each test steers the splash screen by
 * writing the demo-prefs shared preferences before building it, and storeToken writes the token.
 */
package com.lorvario.gogamobile.modules.splash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.lorvario.gogamobile.Host;
import com.lorvario.gogamobile.R;
import com.lorvario.gogamobile.modules.login.view.LoginActivity;
import com.lorvario.gogamobile.modules.main.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    private static void storeToken(String token) {
        // commit writes synchronously, so the value is present when the splash activity is built
        // right after.
        ApplicationProvider.getApplicationContext().getSharedPreferences("demo-prefs", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
    }

    @Test
    public void firstStartShowsTheSlideshowThenSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(3, splash.viewPager.getAdapter().getItemCount());

        // Advances the main looper's clock by 5 s, which is enough for the slideshow to hand over
        // to sign-in.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen receives index 0; the -1 default would show up only if the extra were
        // missing.
        assertEquals(0, next.getIntExtra("index", -1));
    }

    @Test
    public void laterStartsWithoutATokenGoStraightToSignIn() {
        // A first-open flag of 1 marks the app as opened before, so the slideshow is skipped.
        ApplicationProvider.getApplicationContext().getSharedPreferences("demo-prefs", Context.MODE_PRIVATE)
                .edit().putInt("goga_first_open", 1).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // No looper time passes here, so in this case the splash screen starts sign-in at once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStoredTokenOpensTheMainScreenOnItsFirstTab() {
        storeToken("abc");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the intent the splash screen started, so it sees the same
        // extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        for (int i = 0; i < 4; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tabText);
            ImageView icon = tabs.getTabAt(i).getCustomView().findViewById(R.id.imageView);
            assertNotNull(icon.getDrawable());
            // Tab i's title must match the i-th string, in the order arena, training, course,
            // setting.
            assertEquals(main.getString(new int[]{R.string.tab_arena, R.string.tab_training, R.string.tab_course, R.string.tab_setting}[i]), title.getText().toString());
        }
    }
}
