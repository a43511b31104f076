/*
 * Adds a standard title bar on top of the MVP activity. After the parent onCreate has set content
 * and created the presenter, initTitleBar looks up the bar, back button and title text. It then
 * shows the back button, which calls onBackClick and finishes the activity by default. Each setter
 * silently does nothing when its view is missing from the layout.
 */
package com.norvatro.android.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.norvatro.android.R;

import mvp.MvpPresenter;

public abstract class BaseTitleActivity<P extends MvpPresenter> extends BaseMvpActivity<P> {

    protected ViewGroup titleBar;
    protected ImageButton backButton;
    protected TextView titleText;
    /**
     * One shared listener, so the back button always routes to onBackClick, which subclasses can
     * override.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackClick();
        }
    };

    /**
     * 初始化标题栏相关配置
     */
    private void initTitleBar() {
        titleBar = findViewById(R.id.layout_titlebar);
        backButton = findViewById(R.id.btn_titlebar_back);
        titleText = findViewById(R.id.tv_titlebar_name);
        // The back button is visible by default. Subclasses hide it with setBackVisible(false)
        // after onCreate.
        setBackVisible(true);
    }

    /*
     * 返回键点击函数，子类复写以自定义
     */
    protected void onBackClick() {
        finish();
    }

    protected void setBackVisible(boolean visibility) {
        // Passing 0 as the icon keeps the button's current image.
        setBackButton(visibility, 0);
    }

    protected void setBackButton(boolean visibility, @DrawableRes int iconId) {
        if (backButton == null) {
            return;
        }
        if (visibility) {
            if (iconId != 0) {
                backButton.setImageResource(iconId);
            }
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(backClickListener);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    protected void setTitle(String title) {
        if (titleText == null) {
            return;
        }
        // An empty or null title hides the text view instead of showing a blank bar.
        if (!TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    protected void setViewClick(int id, View.OnClickListener clickListener) {
        // Empty text leaves the view's existing text untouched.
        setViewClickText(id, "", clickListener);
    }

    protected void setViewClickText(int id, String text, View.OnClickListener clickListener) {
        View view = findViewById(id);
        // A missing id is ignored. A found view is made visible even if the layout hid it, and
        // text is applied only to TextView instances.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(clickListener);
            if (!TextUtils.isEmpty(text)) {
                if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the title views are already in the content.
        initTitleBar();
    }
}
