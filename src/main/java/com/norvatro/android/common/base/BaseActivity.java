/*
 * Base activity that registers itself with AppContext for its whole lifetime. It sets its content
 * from createContentView or, failing that, a layout id. It also applies ImmersionBar status bar
 * styling around a title view found under one of two ids. Subclasses pick the content and the
 * styling path by overriding the hooks. Permission results go to an optional callback after the
 * framework has handled them.
 */
package com.norvatro.android.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.LayoutRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.norvatro.android.R;

import app.core.AppContext;

import util.ToastUtils;

public abstract class BaseActivity extends FragmentActivity {
    // 获取布局资源id
    protected @LayoutRes
    int getLayoutId() {
        // Returning 0 means no layout, and onCreate then sets no content.
        return 0;
    }

    /**
     * Holds a single callback; each call to setPermissionCallback replaces the previous one.
     */
    private ActivityCompat.OnRequestPermissionsResultCallback permissionCallback;

    /**
     * Selects which status bar styling path onCreate takes.
     */
    protected boolean useTitleBar() {
        return true;
    }

    public void onReady() {

    }

    // 用于布局文件外部动态加载内容
    protected View createContentView() {
        return null;
    }

    public void setPermissionCallback(ActivityCompat.OnRequestPermissionsResultCallback callback) {
        permissionCallback = callback;
    }

    protected void showToast(String msg) {
        ToastUtils.show(msg);
    }

    // 隐藏键盘
    protected void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when some view has focus, because the window token comes from the focused
        // view.
        if (getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any content is set, and removed again in onDestroy.
        AppContext.getInstance().addActivity(this);
        // A view from createContentView takes priority over getLayoutId.
        View contentView = createContentView();
        if (contentView != null) {
            setContentView(contentView);
        } else {
            int layoutId = getLayoutId();
            if (layoutId != 0) {
                setContentView(layoutId);
            }
        }
        // Tries layout_titlebar first and falls back to app_view_title; title stays null if
        // neither exists.
        ViewGroup title = findViewById(R.id.layout_titlebar);
        if (title == null) {
            title = findViewById(R.id.app_view_title);
        }
        // With a title bar, ImmersionBar offsets the title view below the status bar. Without one,
        // the status bar is tinted common_c1 and the content fits system windows.
        if (useTitleBar()) {
            ImmersionBar.with(this)
                    .titleBar(title)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.common_c1)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true)
                    .init();
            if (title != null) {
                // The title view gets the same colour as the status bar so the two blend.
                title.setBackgroundColor(getResources().getColor(R.color.common_c1));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppContext.getInstance().removeActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only after the framework has handled the result.
        if (permissionCallback != null) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
