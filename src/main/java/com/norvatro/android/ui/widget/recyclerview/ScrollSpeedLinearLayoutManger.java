/*
 * Lets a caller slow down or speed up smooth scrolling to a position. Each call builds a new
 * scroller whose time per pixel is the default multiplied by speedRatio.
 */
package com.norvatro.android.ui.widget.recyclerview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** LinearLayoutManager whose smooth scrolls take speedRatio times as long per pixel. */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    private float speedRatio = 1f;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }

    public void setSpeedRatio(float speedRatio) {
        this.speedRatio = speedRatio;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // A ratio of 2 doubles the milliseconds per pixel, so the scroll runs at half
                // speed, and a ratio of 0.5 doubles the speed.
                return super.calculateSpeedPerPixel(displayMetrics) * speedRatio;
            }
        };
        // The scroller needs its target before startSmoothScroll runs it.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
