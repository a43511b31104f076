/*
 * Activity base that owns one MVP presenter. The presenter is created after the base activity has
 * set content and registered, then each lifecycle callback and activity result is mirrored onto
 * it. createPresenter may return null, so every forwarding call checks for it.
 */
package com.norvatro.android.common.base;

import android.content.Intent;
import android.os.Bundle;

import mvp.MvpPresenter;

public abstract class BaseMvpActivity<P extends MvpPresenter> extends BaseActivity {
    /**
     * Assigned in onCreate from createPresenter; may stay null.
     */
    protected P presenter;

    protected void onPreCreate() {

    }

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the content is set but before the presenter exists.
        onPreCreate();
        // The presenter is created after the content is set, so it can rely on the views being
        // present.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before super.onDestroy removes the activity from AppContext.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause is forwarded after the framework call, matching the other callbacks here.
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }
}
