/*
 * Starts the app's launcher activity under Robolectric, after Host.start has created providers and
 * granted permissions, and records what the first screen shows. The activity is set up, the main
 * looper is run for a while, and then the same decor view is both drawn to a PNG and walked for
 * visible texts. texts.txt starts with the started activity's class name, followed by the texts in
 * view-tree order.
 */
package com.lorvario.gogamobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as its host does: sets up what the device would (Host), resolves the manifest's
 * launcher activity, launches it, and leaves target/launch/screen.png and the
 * visible texts (printed, and in target/launch/texts.txt). Run with mvn -B -Plaunch test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PackageManager pm = app.getPackageManager();
        Host.start();

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first launcher match is taken; without one, get(0) throws and the test fails.
        ResolveInfo launcher = pm.queryIntentActivities(main, 0).get(0);
        // The activity receives the same explicit intent that a launcher tap would send.
        main.setClassName(app, launcher.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup() runs the activity through create, start, resume and becoming visible, so its
        // decor view is laid out.
        Activity activity = Robolectric.buildActivity(cls, main).setup().get();
        // Ten rounds of 50 ms of looper time plus a real sleep give background replies time to
        // post back and be handled, about half a second in all.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/launch");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        try (PrintWriter out = new PrintWriter(new File(dir, "texts.txt"), "UTF-8")) {
            out.println(activity.getClass().getName());
            for (String text : texts) out.println(text);
        }
        System.out.println("Started " + activity.getClass().getName() + "; visible texts:");
        for (String text : texts) System.out.println("  " + text);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also checks ancestors, so the texts of a hidden subtree are skipped along with
        // its root.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) return;
        // Empty texts are left out; the rest are added depth-first, parents before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
