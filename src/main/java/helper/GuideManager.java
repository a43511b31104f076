/*
 * Stores in preferences whether the pay-way guide should still be shown, behind a single shared
 * instance.
 */
package helper;

import prefs.PrefsHelper;

/**
 * Whether the pay-way guide is still to be shown; kept across starts.
 */
public class GuideManager {

    private static final GuideManager instance = new GuideManager();

    public static GuideManager getInstance() {
        return instance;
    }

    public boolean isShowGuide() {
        // Reads true until setShowGuide(false) has been stored, so on a fresh install the guide is
        // shown.
        return PrefsHelper.getPrefs().getBoolean("show_guide", true);
    }

    public void setShowGuide(boolean show) {
        // apply writes to disk in the background, but the new value can be read at once.
        PrefsHelper.getPrefs().edit().putBoolean("show_guide", show).apply();
    }
}
