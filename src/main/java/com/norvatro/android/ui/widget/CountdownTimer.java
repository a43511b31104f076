/*
 * A countdown driven by a main-thread Handler. It tracks a stop time on the elapsed-realtime
 * clock, so the time left is recomputed on every tick rather than summed up, and the ticks cannot
 * drift. Each tick reschedules itself until the time left reaches zero.
 */
package com.norvatro.android.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down on the main thread. start() reports the full time through onTickRefresh, then
 * onTick follows every interval with the time left, and onFinish when none is left.
 */
public abstract class CountdownTimer {
    private final long millisInFuture;
    private final int interval;
    /**
     * Every callback runs on the main thread, whichever thread calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The absolute end time on elapsedRealtime, which keeps counting in deep sleep and ignores
     * wall-clock changes.
     */
    private long stopTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Recomputed each time, so late ticks report the true time left.
            long left = stopTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                onFinish();
                return;
            }
            onTick(left);
            // Waiting no longer than the time left lands the last tick on the stop time. For
            // example 2500 ms with interval 1000 gives onTick(1500), onTick(500), then onFinish.
            handler.postDelayed(this, Math.min(interval, left));
        }
    };

    public CountdownTimer(long millisInFuture, int interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public void start() {
        // Removes any running chain first, so calling start again restarts the count instead of
        // running two.
        cancel();
        stopTime = SystemClock.elapsedRealtime() + millisInFuture;
        onTickRefresh(millisInFuture);
        // The first tick comes after at most one interval; onTickRefresh has already reported the
        // full time.
        handler.postDelayed(tick, Math.min(interval, millisInFuture));
    }

    public void cancel() {
        // Only stops further ticks; onFinish is not called.
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onTickRefresh(long millisUntilFinished);

    public abstract void onFinish();
}
