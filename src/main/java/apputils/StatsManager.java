/*
 * init stores a logging callback and registers lifecycle callbacks on the Application. A resume
 * records an elapsedRealtime timestamp for that activity, and the matching pause removes it and
 * logs the difference in milliseconds. Only resume and pause do anything, so the other callbacks
 * are empty on purpose. Nothing is measured until init has been called.
 */
package apputils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics: how long each screen stays in front, reported through the callback.
 */
public class StatsManager {
    public interface Callback {
        void onLog(String tag, String msg);
    }

    private static final String TAG = "StatsManager";
    private static final StatsManager INSTANCE = new StatsManager();
    /**
     * Keyed by activity instance, with entries living from resume to pause, so the map only holds
     * activities that are in front.
     */
    private final Map<Activity, Long> resumedAt = new HashMap<>();
    private Callback callback;

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, Callback callback) {
        this.callback = callback;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // elapsedRealtime does not follow wall-clock changes, so durations stay right if
                // the device time is changed.
                resumedAt.put(activity, SystemClock.elapsedRealtime());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // remove is used rather than get, so a pause with no recorded resume logs nothing.
                // For example, a resume at 10000 and a pause at 12500 log "page Name 2500ms".
                Long start = resumedAt.remove(activity);
                // With no callback the entry is still removed, and only the log line is skipped.
                if (start != null && StatsManager.this.callback != null) {
                    StatsManager.this.callback.onLog(TAG, "page " + activity.getClass().getSimpleName()
                            + " " + (SystemClock.elapsedRealtime() - start) + "ms");
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
