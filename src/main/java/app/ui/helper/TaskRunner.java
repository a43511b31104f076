/*
 * execute runs compute on a shared cached thread pool and posts the result to a main-looper
 * Handler. Callback code can therefore touch views, while compute must not.
 */
package app.ui.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task off the main thread and hands its result to a callback on the main thread.
 */
public class TaskRunner {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static <T> void execute(BackgroundTask<T> task, ResultCallback<T> callback) {
        executor.execute(() -> {
            // If compute throws, the exception ends this runnable and the callback is never
            // posted.
            T result = task.compute();
            handler.post(() -> callback.onResult(result));
        });
    }

    public abstract static class BackgroundTask<T> {
        protected abstract T compute();
    }

    public abstract static class ResultCallback<T> {
        protected abstract void onResult(T result);
    }
}
