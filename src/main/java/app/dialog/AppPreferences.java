/*
 * Stores one-time flags and language choices in a private SharedPreferences file, which every
 * accessor fetches afresh through the application context. Each "first" check reads true while its
 * int key is absent or 0. Its paired setter writes 1, so the check returns false from then on,
 * across launches. Writes use apply(), which updates the in-memory values at once and saves to
 * disk in the background. The language-enable key holds 0 until it is set, 1 after
 * setLanguageEnabled or any non-"en" code, and 2 for "en".
 */
package app.dialog;

import android.app.Activity;
import android.content.SharedPreferences;

import com.lorvario.gogamobile.GogaApplication;

public class AppPreferences {

    /**
     * The instance holds no fields of its own; all state lives in the preferences file, so any
     * instance reads and writes the same values.
     */
    public static AppPreferences instance;

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    // location first
    public boolean isLocationFirst() {
        // A missing key defaults to 0, so a fresh install reports true until setLocationSeen runs.
        return getPreferences().getInt("goga_location_first", 0) == 0;
    }

    public void setLocationSeen() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("goga_location_first", 1);
        editor.apply();
    }

    // intro arena
    public boolean isArenaIntroFirst() {
        return getPreferences().getInt("goga_intro_arena_first", 0) == 0;
    }

    public void setArenaIntroSeen() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("goga_intro_arena_first", 1);
        editor.apply();
    }

    // intro course
    public boolean isCourseIntroFirst() {
        return getPreferences().getInt("goga_intro_course_first", 0) == 0;
    }

    public void setCourseIntroSeen() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("goga_intro_course_first", 1);
        editor.apply();
    }

    // first open
    public boolean isFirstOpen() {
        return getPreferences().getInt("goga_first_open", 0) == 0;
    }

    public void setFirstOpenDone() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("goga_first_open", 1);
        editor.apply();
    }

    // languages
    public int getLanguageEnabled() {
        return getPreferences().getInt("goga_setting_language_enable", 0);
    }

    public void setLanguageEnabled() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt("goga_setting_language_enable", 1);
        editor.apply();
    }

    /**
     * For example, "en" stores 2, while "vi" or "pt" store 1. The comparison is case-sensitive,
     * and a null language throws NullPointerException.
     */
    public void setLanguageForCode(String language) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (language.equals("en")) {
            editor.putInt("goga_setting_language_enable", 2);
        } else {
            editor.putInt("goga_setting_language_enable", 1);
        }
        editor.apply();
    }

    public String getUserLanguage() {
        // Returns "en" until setUserLanguage is first called, so language selection treats English
        // as current on a first run.
        return getPreferences().getString("goga_setting_language_user", "en");
    }

    public void setUserLanguage(String language) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("goga_setting_language_user", language);
        editor.apply();
    }

    // source
    public SharedPreferences getPreferences() {
        // Every accessor goes through here, so all keys share this one file, opened in private
        // mode.
        return GogaApplication.getAppContext().getSharedPreferences("demo-prefs", Activity.MODE_PRIVATE);
    }
}
