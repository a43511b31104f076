/*
 * A TextView that folds its text to a set number of lines and shows a caller-supplied button and
 * icon when the text is longer. Each time the text, width or state changes, a full line count is
 * worked out with a StaticLayout at the current width. That count decides whether the button shows
 * and is passed to the listener. In fold mode the button disappears once the text is expanded; in
 * expand mode it stays and toggles, and the icon turns 180 degrees while expanded.
 */
package com.norvatro.android.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView folded to a number of lines. initFold: the button shows while text is cut and unfolds it
 * once. initExpand: the button toggles between folded and full text, the icon turns with it.
 */
public class ExpandTextView extends AppCompatTextView {

    public interface OnExpandStateListener {
        void onLineCountChanged(int currentLines);

        void onExpandStateChanged(boolean isExpand, int currentLines);
    }

    /**
     * Starts at MAX_VALUE, so nothing is folded before init is called.
     */
    private int foldLines = Integer.MAX_VALUE;
    private boolean expanded;
    /**
     * True for initExpand, where the button keeps toggling; false for initFold, where it unfolds
     * once.
     */
    private boolean toggle;
    private View button;
    private ImageView icon;
    private OnExpandStateListener listener;
    /**
     * A single Runnable instance, so the repeated posts all share one object.
     */
    private final Runnable update = this::update;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnExpandStateListener(OnExpandStateListener listener) {
        this.listener = listener;
    }

    public void initFold(int lines, View moreView, ImageView icon) {
        init(lines, moreView, icon, false);
    }

    public void initExpand(int lines, View button, ImageView icon) {
        init(lines, button, icon, true);
    }

    /**
     * Resets to the folded state, and the line count is checked once the view has been laid out.
     */
    private void init(int lines, View button, ImageView icon, boolean toggle) {
        this.foldLines = lines;
        this.button = button;
        this.icon = icon;
        this.toggle = toggle;
        expanded = false;
        setMaxLines(lines);
        if (button != null) {
            // The click listener flips the state; in fold mode the button hides after the first
            // expand, so it is never shown to fold back.
            button.setOnClickListener(v -> setExpanded(!expanded));
        }
        post(update);
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        setMaxLines(expand ? Integer.MAX_VALUE : foldLines);
        if (listener != null) {
            // The listener gets the full line count, not the current maxLines.
            listener.onExpandStateChanged(expand, fullLineCount());
        }
        update();
    }

    private int fullLineCount() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Lays the whole text out at the content width to count every line, whatever maxLines is.
        // The count is 0 before the view has a width.
        return width <= 0 ? 0 : new StaticLayout(getText(), getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding()).getLineCount();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // super's constructor calls setText before the field initialisers run, so update is still
        // null on that first call.
        if (update != null) {
            post(update);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes matter, since the line count depends on width alone.
        if (w != oldw) {
            post(update);
        }
    }

    private void update() {
        int lines = fullLineCount();
        // Zero means there is no width yet; the check runs again once onSizeChanged posts it.
        if (lines == 0) {
            return;
        }
        if (listener != null) {
            listener.onLineCountChanged(lines);
        }
        // For example, with foldLines 3 and 5 full lines, the button shows in expand mode, and in
        // fold mode only while still folded.
        int visibility = lines > foldLines && (toggle || !expanded) ? VISIBLE : GONE;
        if (button != null) {
            button.setVisibility(visibility);
        }
        if (icon != null) {
            icon.setVisibility(visibility);
            icon.setRotation(expanded ? 180 : 0);
        }
    }
}
