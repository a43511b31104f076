/*
 * Builds every URL from one host string, the server setting plus the environment path. Changing
 * the environment therefore redirects all URLs at once.
 */
package config;

import android.content.Context;

import com.norvatro.framework.base.BaseApplication;

import prefs.PrefsHelper;

/**
 * The server's URLs. The server address is the setting "norvatro.server" (a system property,
 * default http://127.0.0.1:8080, the replacement server in stubs/); the environment (0 online,
 * 1 online test, 2 test) picks a path under it and is kept in the app's preferences.
 */
public class AgreementUrls {
    private static final String[] ENV_PATHS = {"", "/online-test", "/test"};
    private static final String KEY_ENV = "env";
    /**
     * -1 means the saved environment has not been read yet, and getEnv loads it on first use.
     */
    private static int env = -1;

    public static synchronized int getEnv() {
        if (env < 0) {
            Context context = BaseApplication.getAppContext();
            // With no application context the environment falls back to 0, and that value is kept
            // for later calls.
            int saved = context == null ? 0 : PrefsHelper.getPrefs(context).getInt(KEY_ENV, 0);
            // A saved value outside the known paths falls back to 0.
            env = saved >= 0 && saved < ENV_PATHS.length ? saved : 0;
        }
        return env;
    }

    public static synchronized void setEnv(int newEnv) {
        // Out-of-range values are ignored, which leaves both the field and the preference
        // unchanged.
        if (newEnv < 0 || newEnv >= ENV_PATHS.length) {
            return;
        }
        env = newEnv;
        Context context = BaseApplication.getAppContext();
        if (context != null) {
            // commit writes before returning, so the choice is already stored when setEnv ends.
            PrefsHelper.getPrefs(context).edit().putInt(KEY_ENV, newEnv).commit();
        }
    }

    private static String host() {
        // Recomputed on every call, so a new environment shows in the next URL, e.g. env 2 gives
        // the server followed by "/test/api".
        return System.getProperty("norvatro.server", "http://127.0.0.1:8080") + ENV_PATHS[getEnv()];
    }

    public static String getBaseUrl() {
        return host() + "/";
    }

    public static String getApiUrl() {
        return host() + "/api";
    }

    public static String getUserCenterUrl() {
        return host() + "/user";
    }

    public static String getUrl() {
        return host() + "/service";
    }

    private static String page(String name) {
        return host() + "/page/" + name;
    }

    public static String getUserAgreementUrl() {
        return page("agreement");
    }

    public static String getPrivacyPolicyUrl() {
        return page("privacy");
    }

    /**
     * Another name for the privacy policy URL.
     */
    public static String getPrivacyUrl() {
        return getPrivacyPolicyUrl();
    }

    public static String getThirdPartyShareUrl() {
        return page("third-party-share");
    }

    public static String getLicenceUrl() {
        return page("licence");
    }

    /**
     * Another name for the licence URL.
     */
    public static String getLicenseUrl() {
        return getLicenceUrl();
    }

    public static String getDisclaimerUrl() {
        return page("disclaimer");
    }

    public static String getAboutUrl() {
        return page("about");
    }
}
