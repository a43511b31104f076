/*
 * Writes log lines through android.util.Log, with debug output gated on the app's debuggable flag.
 */
package logger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.norvatro.framework.base.BaseApplication;

/**
 * The app's log. Debug lines are written only by a debuggable build.
 */
public class AppLogger {
    private static final String TAG = "norvatro";

    public static boolean isDebug() {
        Context context = BaseApplication.getAppContext();
        // Returns false while the application context is still null, so debug lines logged that
        // early are dropped.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void log(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebug()) {
            // String.valueOf turns a null message into the text "null" before it is passed to Log.
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * Info and error lines are written in every build, debuggable or not.
     */
    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
