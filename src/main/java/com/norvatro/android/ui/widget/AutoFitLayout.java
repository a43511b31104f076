/*
 * A FrameLayout that keeps a fixed width-to-height ratio: when a positive ratio is set, its height
 * is forced from the width it is offered; otherwise it measures like a normal FrameLayout.
 */
package com.norvatro.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** FrameLayout whose height follows its width: height = width / ratio (no ratio: measured as usual). */
public class AutoFitLayout extends FrameLayout {
    /**
     * 0 by default, which means no ratio; negative values are also ignored by onMeasure.
     */
    private float ratio;

    public AutoFitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRatio(float ratio) {
        // Relayout happens only when the ratio actually changes.
        if (this.ratio != ratio) {
            this.ratio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            // For example width 300 and ratio 1.5 give an exact height of 200. The width's spec
            // size is used whatever its mode.
            int height = Math.round(MeasureSpec.getSize(widthMeasureSpec) / ratio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
