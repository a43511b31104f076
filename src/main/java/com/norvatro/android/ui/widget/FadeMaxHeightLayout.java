/*
 * A FrameLayout capped at a maximum height: it first measures its content freely, then measures
 * again at exactly the cap when the content is taller. While the content is cut off, a 40dp fading
 * edge is drawn along the bottom only, unless that fade has been turned off.
 */
package com.norvatro.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import common.DensityUtils;

/**
 * FrameLayout no taller than its max height (android:maxHeight in the layout, else 200dp). While
 * content is cut off and the bottom fade is on, the bottom edge fades out.
 */
public class FadeMaxHeightLayout extends FrameLayout {
    /**
     * In pixels. It comes from android:maxHeight in XML and defaults to 200dp.
     */
    private int maxHeight;
    private boolean bottomFade = true;
    /**
     * Set on each measure; the bottom fade strength reads it.
     */
    private boolean cut;

    public FadeMaxHeightLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        maxHeight = a.getDimensionPixelSize(0, DensityUtils.dpToPx(context, 200));
        a.recycle();
        // Turns on vertical fading edges; the overrides below limit them to the bottom.
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(DensityUtils.dpToPx(context, 40));
    }

    public void setMaxHeight(int maxHeight) {
        // Takes pixels and remeasures, which also updates whether the content is cut.
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setBottomFadeEnable(boolean enable) {
        bottomFade = enable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass finds the natural height under the parent's own spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        cut = getMeasuredHeight() > maxHeight;
        if (cut) {
            // For example, a 300px natural height against a 200px cap is measured again at exactly
            // 200px, with the children laid out in that space.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Never fades the top edge.
        return 0;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // Full bottom fade only while content is cut and the fade is enabled; otherwise none.
        return bottomFade && cut ? 1 : 0;
    }
}
