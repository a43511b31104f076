/*
 * Fades the text view to half opacity while it is pressed and returns it to full opacity when the
 * touch ends.
 */
package com.norvatro.android.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView that turns half transparent while pressed. */
public class AlphaTextView extends AppCompatTextView {

    public AlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // The alpha is recomputed on every drawable state change, so a cancelled press also
        // restores full opacity.
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
