/*
 * Fades the layout and all its children to half opacity while pressed, restoring them to full
 * opacity when released.
 */
package com.norvatro.android.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** RelativeLayout that turns half transparent while pressed. */
public class AlphaRelativeLayout extends RelativeLayout {

    public AlphaRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pressed only changes when the layout is clickable, so without a click listener this
        // always leaves alpha at 1.
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
