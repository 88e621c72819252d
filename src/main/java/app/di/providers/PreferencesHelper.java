/*
 * Typed get and put helpers over one injected SharedPreferences; every write goes through apply,
 * and integer lists are stored as a JSON string through Gson under an ordinary string key.
 */
package app.di.providers;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import androidx.annotation.NonNull;

@Singleton
public class PreferencesHelper {
    public SharedPreferences preferences;

    @Inject
    public PreferencesHelper(SharedPreferences sharedPreferences) {
        preferences = sharedPreferences;
    }

    public String getString(@NonNull String key) {
        // A missing key reads as an empty string, which getIntList treats as an empty list.
        return preferences.getString(key, "");
    }

    public void putString(@NonNull String key, @NonNull String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(@NonNull String key) {
        // A missing key reads as -1, so a stored -1 cannot be told apart from an absent one.
        return preferences.getInt(key, -1);
    }

    public void putInt(@NonNull String key, @NonNull int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public float getFloat(@NonNull String key) {
        return preferences.getFloat(key, 0);
    }

    public void putFloat(@NonNull String key, @NonNull float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public boolean getBoolean(@NonNull String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(@NonNull String key, @NonNull boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public ArrayList<Integer> getIntList(String key) {
        String json = this.getString(key);
        ArrayList<Integer> list;
        // An absent or empty entry gives a new empty list rather than null.
        if (json.isEmpty()) list = new ArrayList<>();
        else {
            // The anonymous TypeToken subclass keeps the List<Integer> element type, so Gson
            // builds Integers instead of its default numbers.
            Type collectionType = new TypeToken<List<Integer>>() {
            }.getType();
            list = new Gson().fromJson(json, collectionType);
        }
        return list;
    }

    public void putList(String key, ArrayList<Integer> itemList) {
        this.putString(key, new Gson().toJson(itemList));
    }

    /**
     * Removes every key in this preferences file, not only the ones this helper wrote.
     */
    public void clear2() {
        preferences.edit().clear().apply();
    }
}
