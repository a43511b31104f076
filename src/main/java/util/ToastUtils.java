/*
 * Shows a short toast on the main thread, whichever thread calls.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread.
 */
public class ToastUtils {

    /**
     * The handler is bound to the main looper, so posted toasts run on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(String message) {
        Runnable toast = () -> Toast.makeText(AppUtils.getContext(), message, Toast.LENGTH_SHORT).show();
        // A call on the main thread shows the toast at once. Other threads post it because a toast
        // must be made on a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            handler.post(toast);
        }
    }
}
