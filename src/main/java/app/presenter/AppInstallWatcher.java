/*
 * Passes app install, removal, replacement, install-state, download-state and
 * download-service-bind broadcasts to a listener as one onAppStateChanged call, without saying
 * which app or which event it was. addActions registers the six actions and onReceive checks the
 * same six, so a new action must be added in both places before it reaches the listener.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

import mvp.HandlerPresenter;

public class AppInstallWatcher extends HandlerPresenter<AppInstallWatcher.AppStateListener> {
    public interface AppStateListener {
        void onAppStateChanged();
    }

    public AppInstallWatcher(AppStateListener view) {
        super(view);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (TextUtils.equals(intent.getAction(), "com.norvatro.android.APP_INSTALL")
                || TextUtils.equals(intent.getAction(), "com.norvatro.android.APP_REMOVE")
                || TextUtils.equals(intent.getAction(), "com.norvatro.android.APP_REPLACE")
                || TextUtils.equals(intent.getAction(), "com.norvatro.android.INSTALL_STATE_CHANGED")
                || TextUtils.equals(intent.getAction(), "com.norvatro.android.ACTION_DOWNLOAD_STATE_CHANGED")
                || TextUtils.equals(intent.getAction(), "com.norvatro.android.DOWNLOAD_SERVICE_BIND")) {
            // This fires for any of the six actions, so the listener has to re-read whatever state
            // it shows instead of expecting the changed item.
            view.onAppStateChanged();
        }
    }

    @Override
    public void addActions(ArrayList<String> actions) {
        super.addActions(actions);
        actions.add("com.norvatro.android.APP_INSTALL");
        actions.add("com.norvatro.android.APP_REMOVE");
        actions.add("com.norvatro.android.APP_REPLACE");
        actions.add("com.norvatro.android.INSTALL_STATE_CHANGED");
        actions.add("com.norvatro.android.ACTION_DOWNLOAD_STATE_CHANGED");
        actions.add("com.norvatro.android.DOWNLOAD_SERVICE_BIND");
    }
}
