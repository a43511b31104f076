/*
 * Fades the image to half opacity while it is pressed and restores full opacity once the press is
 * released.
 */
package com.norvatro.android.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** ImageView that turns half transparent while pressed. */
public class AlphaImageView extends AppCompatImageView {

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This reads the pressed flag after the drawable state refresh, so it matches the current
        // touch and not the previous one.
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
