package helper;

import android.content.Context;
import android.content.SharedPreferences;

import util.AppUtils;

/**
 * Whether the pay-way guide is still to be shown; kept across starts.
 */
public class GuideManager {

    private static final GuideManager instance = new GuideManager();

    public static GuideManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
    }

    public boolean isShowGuide() {
        return prefs().getBoolean("show_guide", true);
    }

    public void setShowGuide(boolean show) {
        prefs().edit().putBoolean("show_guide", show).apply();
    }
}
