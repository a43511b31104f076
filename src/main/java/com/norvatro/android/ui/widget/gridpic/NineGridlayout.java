/*
 * Shows a list of picture URLs as square image cells. Each call to setImagesData replaces all
 * child views, and Glide loads each URL into its own cell. The measure step sizes the squares and
 * the view's height, and the layout step places the cells row by row.
 */
package com.norvatro.android.ui.widget.gridpic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import common.DensityUtils;

/** Up to nine pictures (by URL) in a grid of three columns; a single picture gets two columns. */
public class NineGridlayout extends ViewGroup {
    private static final int MAX = 9;
    private final int gap;

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = DensityUtils.dpToPx(context, 4);
    }

    public void setImagesData(List<String> urls) {
        removeAllViews();
        // A null list clears the grid, and entries after the ninth are dropped.
        for (int i = 0; urls != null && i < urls.size() && i < MAX; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
            Glide.with(this).load(urls.get(i)).into(image);
        }
    }

    private int cell(int width) {
        // Three cells share the width with two gaps between them, e.g. width 300 and gap 4 give
        // (300 - 8) / 3 = 97.
        return (width - 2 * gap) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        // With that example, a single picture gets 97 * 2 + 4 = 198, so it spans two columns and
        // the gap between them.
        int size = count == 1 ? cell(width) * 2 + gap : cell(width);
        // Rows round up: 4 pictures give (4 + 2) / 3 = 2.
        int rows = (count + 2) / 3;
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // An empty grid takes no height, and otherwise the height is the rows plus the gaps
        // between them.
        setMeasuredDimension(width, count == 0 ? 0 : rows * size + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            // Column is i % 3 and row is i / 3, with the step being cell plus gap, so a single
            // large cell sits at the top left.
            int x = (i % 3) * (size + gap), y = (i / 3) * (size + gap);
            child.layout(x, y, x + size, y + size);
        }
    }
}
