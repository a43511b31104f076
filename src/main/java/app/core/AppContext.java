/*
 * Keeps the activities as a list with the newest last, so the top activity is the final entry.
 * Adding an activity that is already present moves it to the end instead of listing it twice.
 * getCurrentActivity is the same as getTopActivity, and both return null when the list is empty.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities in the order they were created; BaseActivity adds and removes them.
 */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private final List<Activity> activities = new ArrayList<>();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public void finishAllActivities() {
        // Loops over a copy, so removals made while activities finish cannot disturb the
        // iteration. The list is cleared afterwards either way.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
