package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvatro.framework.base.BaseApplication;

/**
 * The app's one preferences file.
 */
public class PrefsHelper {
    private static final String NAME = "app_prefs";

    public static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The app's preferences, through the application context. */
    public static SharedPreferences getPrefs() {
        return getPrefs(BaseApplication.getAppContext());
    }
}
