/*
 * Tracks a NestedScrollView's scroll state from touches and scroll changes, and reports it
 * together with the raw scroll offsets to up to two listeners. The view counts as dragged while a
 * finger is down and scrolling. Scrolling after release counts as a fling. It goes back to idle
 * once no scroll change has come for 80 ms after release.
 */
package com.norvatro.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/** NestedScrollView that reports scroll changes and whether it is idle, dragged or flinging. */
public class StateNestedScrollView extends NestedScrollView {

    public enum ScrollState {
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface OnScrollListener {
        void onScrollStateChanged(ScrollState newState);

        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface ScrollListener extends OnScrollListener {
    }

    /**
     * Milliseconds without scroll changes, after release, before the state returns to IDLE.
     */
    private static final int IDLE_DELAY = 80;
    /** The OnScrollListener and the ScrollListener; each may be set. */
    private final OnScrollListener[] listeners = new OnScrollListener[2];
    private ScrollState state = ScrollState.IDLE;
    /**
     * True between ACTION_DOWN and ACTION_UP or CANCEL.
     */
    private boolean touching;
    /**
     * One shared Runnable, so removeCallbacks cancels an earlier pending post.
     */
    private final Runnable idle = () -> setState(ScrollState.IDLE);

    public StateNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        listeners[0] = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        listeners[1] = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A new touch cancels any pending switch to idle.
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            removeCallbacks(idle);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            // Release without further scrolling becomes IDLE after the delay; a fling's scroll
            // changes push it back.
            postDelayed(idle, IDLE_DELAY);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Offsets go to every listener on every change, unlike state changes, which are
        // deduplicated.
        for (OnScrollListener listener : listeners) {
            if (listener != null) {
                listener.onScrollChanged(l, t, oldl, oldt);
            }
        }
        // Each scroll change restarts the idle countdown, so IDLE comes 80 ms after the last
        // change.
        removeCallbacks(idle);
        if (touching) {
            setState(ScrollState.TOUCH_SCROLL);
        } else {
            // Scroll changes with no finger down are taken as a fling, including ones made from
            // code.
            setState(ScrollState.FLING);
            postDelayed(idle, IDLE_DELAY);
        }
    }

    private void setState(ScrollState newState) {
        // Repeats are dropped, so listeners hear only real transitions.
        if (state == newState) {
            return;
        }
        state = newState;
        for (OnScrollListener listener : listeners) {
            if (listener != null) {
                listener.onScrollStateChanged(newState);
            }
        }
    }
}
