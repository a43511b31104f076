/*
 * A horizontal bar of five equal-width tabs. Each tab is a FrameLayout holding a centred title and
 * a small red dot that starts hidden. Taps report the tab's index, 0 to 4, to the listener. The
 * highlight changes only when setSelectedTab is called, so the caller decides whether a tap
 * switches tabs.
 */
package com.norvatro.android.ui.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norvatro.android.R;

import common.DensityUtils;

/** The five main tabs (ids 0-4), each with a red dot; a tap is passed to the item click listener. */
public class HomeBottomBar extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private static final String[] TITLES = {"首页", "游戏", "福利", "交易", "我的"};
    /**
     * Indexed by tab id, the same index used for TITLES, the dots and the click callback.
     */
    private final TextView[] tabs = new TextView[TITLES.length];
    private final View[] dots = new View[TITLES.length];
    /**
     * Changed only by setSelectedTab, never by taps.
     */
    private int currentTabId;
    private OnItemClickListener listener;

    public HomeBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int dot = DensityUtils.dpToPx(context, 8);
        for (int i = 0; i < TITLES.length; i++) {
            // A per-tab copy for the lambda, which cannot capture the loop variable.
            final int id = i;
            FrameLayout cell = new FrameLayout(context);
            tabs[i] = new TextView(context);
            tabs[i].setText(TITLES[i]);
            tabs[i].setGravity(Gravity.CENTER);
            cell.addView(tabs[i], new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dots[i] = new View(context);
            dots[i].setBackground(red);
            dots[i].setVisibility(GONE);
            // The dot is 8dp square, anchored top-centre, then moved 24dp right of centre and 8dp
            // down, so it sits near the upper right of the title.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dot, dot, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            params.leftMargin = dot * 3;
            params.topMargin = dot;
            cell.addView(dots[i], params);
            // A tap only notifies the listener; it does not select the tab.
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(id);
                }
            });
            // Weight 1 with zero width gives the five tabs equal shares of the bar.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Tab 0 starts highlighted.
        setSelectedTab(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedTab(int id) {
        currentTabId = id;
        for (int i = 0; i < tabs.length; i++) {
            // Only the text colour changes; ids outside 0-4 leave every tab unselected.
            tabs[i].setTextColor(ContextCompat.getColor(getContext(), i == id ? R.color.common_c1 : R.color.common_w2));
        }
    }

    public int getCurrentTabId() {
        return currentTabId;
    }

    public void setRedPoint(int id, boolean show) {
        // The id must be 0-4, otherwise the array access throws.
        dots[id].setVisibility(show ? VISIBLE : GONE);
    }
}
