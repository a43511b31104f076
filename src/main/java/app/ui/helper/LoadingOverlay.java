package app.ui.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;

/**
 * Covers a content view with a loading, empty or retry placeholder. The content is wrapped in a
 * FrameLayout that takes its place (and id) in the parent, so the cover lies on top of it.
 */
public class LoadingOverlay {

    private final FrameLayout frame;
    private View cover;

    public LoadingOverlay(View content) {
        frame = new FrameLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeViewAt(index);
            frame.setId(content.getId());
            parent.addView(frame, index, params);
        }
        frame.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void cover(PlaceholderBuilder builder) {
        hide();
        builder.context = frame.getContext();
        cover = builder.build();
        cover.setBackgroundColor(Color.WHITE);
        cover.setClickable(true);
        frame.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show() {
        showLoading(null);
    }

    public void show(String text) {
        showLoading(text);
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String text) {
        cover(PlaceholderBuilder.create(1).setText(text));
    }

    public void showEmpty(String text) {
        cover(PlaceholderBuilder.create(0).setText(text));
    }

    public void showRetry(View.OnClickListener listener) {
        showRetry(null, listener);
    }

    public void showRetry(String text, View.OnClickListener listener) {
        cover(PlaceholderBuilder.create(2).setText(text).setOnRetryListener(listener));
    }

    public void showError(View.OnClickListener listener) {
        showRetry(null, listener);
    }

    public void hide() {
        if (cover != null) {
            frame.removeView(cover);
            cover = null;
        }
    }

    /**
     * Builds a placeholder view: type 0 empty, 1 loading (with a spinner), 2 error (tap to retry).
     * A click listener applies to the whole view.
     */
    public static class PlaceholderBuilder {
        private static final String[] TEXTS = {"暂无数据", "加载中...", "加载失败，点击重试"};
        private final int type;
        private Context context;
        private String text;
        private Drawable background;
        private int topOffset;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private RecyclerView target;
        private View.OnClickListener listener;

        private PlaceholderBuilder(int type) {
            this.type = type;
        }

        public static PlaceholderBuilder create(int type) {
            return new PlaceholderBuilder(type);
        }

        public PlaceholderBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public PlaceholderBuilder text(String text) {
            return setText(text);
        }

        public PlaceholderBuilder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public PlaceholderBuilder setTopOffset(int topOffset) {
            this.topOffset = topOffset;
            return this;
        }

        public PlaceholderBuilder height(int height) {
            this.height = height;
            return this;
        }

        /** Sizes the view as a full-width row of that list. */
        public PlaceholderBuilder attachTo(RecyclerView recyclerView) {
            this.target = recyclerView;
            this.context = recyclerView.getContext();
            return this;
        }

        public PlaceholderBuilder bindRecyclerView(RecyclerView recyclerView) {
            return attachTo(recyclerView);
        }

        public PlaceholderBuilder setTargetView(RecyclerView recyclerView) {
            return attachTo(recyclerView);
        }

        public PlaceholderBuilder setOnClickListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PlaceholderBuilder setOnRetryListener(View.OnClickListener listener) {
            return setOnClickListener(listener);
        }

        public View build() {
            Context c = context != null ? context : AppUtils.getContext();
            LinearLayout layout = new LinearLayout(c);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int pad = AppUtils.dp2px(20);
            layout.setPadding(pad, pad + topOffset, pad, pad);
            if (type == 1) {
                layout.addView(new ProgressBar(c));
            }
            TextView textView = new TextView(c);
            textView.setTextColor(Color.GRAY);
            textView.setGravity(Gravity.CENTER);
            textView.setText(text != null ? text : TEXTS[Math.min(Math.max(type, 0), 2)]);
            layout.addView(textView);
            if (background != null) {
                layout.setBackground(background);
            }
            if (listener != null) {
                layout.setOnClickListener(listener);
            }
            layout.setLayoutParams(target != null
                    ? new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return layout;
        }
    }
}
