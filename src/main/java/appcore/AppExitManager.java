/*
 * Exits after a delay, using the main looper. setExiting(true) schedules exitTask after EXIT_DELAY
 * milliseconds, while setExiting(false) or cancelExit removes it. exit acts at once. init must run
 * first, because without a handler setExiting does nothing.
 */
package appcore;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import app.core.AppContext;

/**
 * Ends the process shortly after the last screen was closed on purpose (setExiting); an activity
 * that starts or resumes in between cancels it.
 */
public class AppExitManager {
    private static final long EXIT_DELAY = 1000;
    private static final AppExitManager INSTANCE = new AppExitManager();
    private Handler handler;
    private final Runnable exitTask = () -> exit(true);

    public static AppExitManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void setExiting(boolean exiting) {
        if (handler == null) {
            return;
        }
        // Removing before posting means repeated setExiting(true) calls restart the one-second
        // wait instead of queuing several exits.
        handler.removeCallbacks(exitTask);
        if (exiting) {
            handler.postDelayed(exitTask, EXIT_DELAY);
        }
    }

    public void cancelExit() {
        setExiting(false);
    }

    /**
     * Closes every activity and, when killProcess is true, ends the process.
     */
    public void exit(boolean killProcess) {
        if (handler != null) {
            // Cancels any pending scheduled exit so that a direct call cannot be followed by a
            // second run.
            handler.removeCallbacks(exitTask);
        }
        AppContext.getInstance().finishAllActivities();
        // With killProcess false, every activity is finished but the process keeps running.
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }
}
