/*
 * Opens one private SharedPreferences file through the application context and stores objects in
 * it as JSON strings, written with JsonParser.toJson and read back with JsonParser.fromJsonType.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.norvatro.framework.base.BaseApplication;

import java.lang.reflect.Type;

import json.JsonParser;

/**
 * The app's one preferences file.
 */
public class PrefsHelper {
    private static final String NAME = "app_prefs";

    public static SharedPreferences getPrefs(Context context) {
        // Going through the application context means every caller, whatever context it passes,
        // gets the same file.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The app's preferences, through the application context. */
    public static SharedPreferences getPrefs() {
        return getPrefs(BaseApplication.getAppContext());
    }

    /** The value kept as JSON under key; null when there is none or it can't be read. */
    public static <T> T getJson(String key, Type type) {
        String json = getPrefs().getString(key, null);
        try {
            // A missing key or an empty string gives null without parsing; a parse failure thrown
            // as a RuntimeException also gives null.
            return TextUtils.isEmpty(json) ? null : JsonParser.fromJsonType(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static void putJson(String key, Object value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // getJson right after sees the new value.
        getPrefs().edit().putString(key, JsonParser.toJson(value)).apply();
    }
}
