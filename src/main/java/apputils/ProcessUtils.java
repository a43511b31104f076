/*
 * Decides whether the calling process is the app's main process by looking up its pid among the
 * running app processes.
 */
package apputils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtils {
    /**
     * The main process carries the package name; other processes add ":name" to it.
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // For example, a package "a.b" matches only a process named "a.b", not one
                    // named "a.b:push".
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // The process is assumed to be the main one when the service or its list is unavailable,
        // or when the pid is not listed.
        return true;
    }
}
