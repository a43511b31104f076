/*
 * Draws text justified: every line except the last of each paragraph is drawn glyph by glyph, with
 * the spare width spread evenly between glyphs so the line reaches both edges. It draws over the
 * layout TextView has already computed, keeping its line breaks, baselines and vertical gravity,
 * and falls back to normal drawing when no layout exists yet.
 */
package com.norvatro.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView whose lines, except each paragraph's last, are spread to fill the full width. */
public class AlignTextView extends AppCompatTextView {

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is null before the first measure, and then the standard drawing is used.
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        // The paint takes the current text colour and drawable state, because text is drawn here
        // rather than by TextView.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String text = getText().toString();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        canvas.save();
        int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        // Vertical offset: 0 for top gravity, all the spare height for bottom, and half otherwise.
        // For example a box of 100 with layout height 60 gives 40 for bottom and 20 for centre.
        int offset = gravity == Gravity.TOP ? 0 : Math.max(0, box - layout.getHeight()) / (gravity == Gravity.BOTTOM ? 1 : 2);
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + offset);
        for (int i = 0; i < layout.getLineCount(); i++) {
            String line = text.substring(layout.getLineStart(i), layout.getLineEnd(i));
            // A line ending in a newline closes a paragraph, so it is drawn unstretched like the
            // final line.
            boolean last = i == layout.getLineCount() - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            float y = layout.getLineBaseline(i);
            int count = line.codePointCount(0, line.length());
            // Lines with fewer than two code points cannot be spread out, so they are drawn at the
            // layout's own position.
            if (last || count < 2) {
                canvas.drawText(line, layout.getLineLeft(i), y, paint);
                continue;
            }
            // The spare width is split between the gaps. For example width 300, text width 240 and
            // 7 code points give (300-240)/6 = 10 px per gap.
            float gap = (width - paint.measureText(line)) / (count - 1);
            float x = 0;
            for (int c = 0; c < line.length(); ) {
                // Steps by code point so that surrogate pairs such as emoji are never split across
                // two draw calls.
                int next = line.offsetByCodePoints(c, 1);
                canvas.drawText(line, c, next, x, y, paint);
                x += paint.measureText(line, c, next) + gap;
                c = next;
            }
        }
        canvas.restore();
    }
}
