/*
 * Builds one rounded TextView chip per tag, coloured from the tag's colour strings, and lays the
 * chips out in wrapped rows. Measuring and laying out walk the same flow with the same spacing. In
 * single-line mode, measuring hides every chip from the first one that overflows, and layout skips
 * hidden chips, so only one row remains.
 */
package com.norvatro.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvatro.android.data.entity.TagInfo;

import java.util.List;

/**
 * Row of tag chips, each in its tag's colours, wrapping onto further lines; with singleLine only the
 * tags that fit on the first line are shown.
 */
public class TagInfosLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(TagInfo tag);
    }

    /**
     * Used both between chips in a row and between rows.
     */
    private final int spacing;
    /**
     * Stored for onMeasure, which hides chips in single-line mode.
     */
    private boolean singleLine;
    private OnTagClickListener listener;

    public TagInfosLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(6);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<TagInfo> tags) {
        setTags(tags, false);
    }

    public void setTags(List<TagInfo> tags, boolean singleLine) {
        this.singleLine = singleLine;
        // Old chips are always dropped; null tags leave the layout empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (TagInfo tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.getTag());
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            view.setTextColor(color(tag.getTextColor(), Color.DKGRAY));
            view.setGravity(Gravity.CENTER);
            view.setSingleLine();
            view.setPadding(dp(6), dp(2), dp(6), dp(2));
            GradientDrawable bg = new GradientDrawable();
            // A colour string that cannot be parsed falls back to grey.
            bg.setColor(color(tag.getColor(), Color.LTGRAY));
            bg.setCornerRadius(dp(4));
            view.setBackground(bg);
            // The listener is attached when the chip is created, so it must be set before setTags
            // to take effect.
            if (listener != null) {
                view.setOnClickListener(v -> listener.onTagClick(tag));
            }
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width allows unlimited width, so everything fits on one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Chips are measured at their natural size, never squeezed to the row.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The flag never resets within a pass, so once one chip overflows, every later chip is
            // hidden too. That includes a first chip that is wider than the row on its own.
            full |= singleLine && x + w > maxWidth;
            child.setVisibility(full ? GONE : VISIBLE);
            if (full) {
                continue;
            }
            // A chip that overflows a row starts a new one. The first chip in a row is never
            // moved, so an over-wide chip still takes a row of its own.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            // The width leaves out trailing spacing. For example, with a row of 100 and chips 40,
            // 40 and 40 at spacing 6, the third starts at 92 and wraps, giving width 86; in
            // single-line mode it is hidden instead.
            width = Math.max(width, x + w);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Layout uses the final width, which matches measuring when the parent honours the
        // measured size.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Chips that onMeasure hid in single-line mode take no space.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels with the screen density, rounded.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static int color(String value, int fallback) {
        try {
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
