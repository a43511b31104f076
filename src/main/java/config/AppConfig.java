/*
 * Parses the settings JSON into public static fields, at startup from the stored copy and later
 * from each reply. Only a reply that parses is stored.
 */
package config;

import android.text.TextUtils;

import com.norvatro.android.data.entity.IdConfigInfo;
import com.norvatro.android.data.entity.RebateIntroInfo;
import com.norvatro.android.data.entity.ServiceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import json.JsonParser;
import prefs.PrefsHelper;

/**
 * The server's app settings (cmd 802). Each reply replaces them and is kept for the next start.
 * Keys: grayMode, registerEnabled (booleans), idConfig, serviceInfo, rebateIntro (objects).
 */
public class AppConfig {
    private static final String KEY = "app_config";
    public static boolean grayMode;
    public static boolean registerEnabled;
    public static IdConfigInfo idConfig;
    public static ServiceInfo serviceInfo;
    public static RebateIntroInfo rebateIntro;

    public static void init() {
        // With nothing stored, the fields keep their defaults of false and null.
        apply(PrefsHelper.getPrefs().getString(KEY, null));
    }

    public static void save(String data) {
        // A reply that fails to parse is not stored, so the next start still uses the last good
        // one.
        if (apply(data)) {
            PrefsHelper.getPrefs().edit().putString(KEY, data).apply();
        }
    }

    private static boolean apply(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject o = new JSONObject(data);
            // Missing keys become false or null, so each reply replaces every setting and does not
            // merge with the old ones.
            grayMode = o.optBoolean("grayMode");
            registerEnabled = o.optBoolean("registerEnabled");
            idConfig = child(o, "idConfig", IdConfigInfo.class);
            serviceInfo = child(o, "serviceInfo", ServiceInfo.class);
            rebateIntro = child(o, "rebateIntro", RebateIntroInfo.class);
            return true;
        } catch (JSONException | RuntimeException e) {
            return false;
        }
    }

    private static <T> T child(JSONObject o, String key, Class<T> type) {
        JSONObject child = o.optJSONObject(key);
        // A missing or non-object value gives null, and otherwise the nested object is turned back
        // into text for JsonParser.
        return child == null ? null : JsonParser.fromJsonClass(child.toString(), type);
    }
}
