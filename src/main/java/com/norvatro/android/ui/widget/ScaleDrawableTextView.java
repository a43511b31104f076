/*
 * Resizes its compound drawables, once, when it is built: each drawable's height becomes the text
 * size and its width keeps the drawable's aspect ratio.
 */
package com.norvatro.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView whose compound drawables are scaled to the height of its text. */
public class ScaleDrawableTextView extends AppCompatTextView {

    public ScaleDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the drawables present at construction are scaled; ones set later keep their own
        // bounds.
        Drawable[] d = getCompoundDrawablesRelative();
        // The order is start, top, end and bottom. The relative setter keeps the bounds set by
        // scale.
        setCompoundDrawablesRelative(scale(d[0]), scale(d[1]), scale(d[2]), scale(d[3]));
    }

    private Drawable scale(Drawable d) {
        if (d != null) {
            int size = Math.round(getTextSize());
            int w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
            // For example, text size 42 and a 64x32 drawable give bounds of 84x42. Without an
            // intrinsic size the drawable becomes a square of side 42. Integer division rounds the
            // width down.
            d.setBounds(0, 0, w > 0 && h > 0 ? size * w / h : size, size);
        }
        return d;
    }
}
