/*
 * Keeps its text on one line by shrinking the text size in 1px steps until the text's full width
 * fits the content width, never going below a third of the starting size. The starting size is the
 * text size at construction and is reused on every fit, so text grows back when it becomes shorter
 * or when the view gets wider.
 */
package com.norvatro.android.ui.widget.autofit;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/** Single-line TextView that shrinks its text size (down to a third) until the text fits its width. */
public class AutoFitTextView extends AppCompatTextView {
    private final float maxSize;

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The XML text size at construction is the upper bound for every later fit.
        maxSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits on every size change, with the new width.
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        // During super's constructor this runs before maxSize is set, which is why fit checks
        // maxSize against 0.
        super.onTextChanged(text, start, before, after);
        fit(getWidth());
    }

    private void fit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // No width yet, or no size captured yet, leaves the text size as it is.
        if (available <= 0 || maxSize == 0) {
            return;
        }
        // A copy of the paint is used for measuring, so the view's own paint stays unchanged until
        // the final size is known.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxSize;
        paint.setTextSize(size);
        // For example, with maxSize 30 the search stops at 10 even if the text still does not fit;
        // it is then cut off by the single-line limit.
        while (size > maxSize / 3 && Layout.getDesiredWidth(getText(), paint) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Sets the size in raw pixels, the same unit as maxSize.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
