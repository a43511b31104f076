/*
 * Relays two event sources to one AppInstallListener. Broadcast intents arrive through onReceive,
 * which picks a listener method by action. Download events arrive through the DownloadWatcher
 * callbacks onStateChanged and onCancelled. The watcher is created with this presenter as its
 * callback, registered in the constructor and unregistered in onDestroy. Package events reach the
 * view only when the intent carries a non-empty packageName extra.
 */
package app.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.download.DownloadWatcher;
import com.norvatro.android.data.entity.UserInfo;

import java.util.ArrayList;

import json.JsonParser;
import mvp.BaseRequestPresenter;
import account.UserSession;
import downloader.DownloadItem;
import downloader.DownloadListener;

/**
 * Passes package and login broadcasts and DownloadWatcher download events on to the view.
 */
public class AppInstallReceiver
        extends BaseRequestPresenter<AppInstallReceiver.AppInstallListener>
        implements DownloadWatcher.Callback {
    public interface AppInstallListener {
        void saveUserInfo(String json);

        void onPackageInstalled(String packageName);

        void onPackageRemoved(String packageName);

        void onDownloadStateChanged(DownloadItem item);

        void onDownloadFinished(String downloadId);

        void onDownloadCancelled(String id);
    }

    /**
     * Built in the field initializer, so it already exists when the constructor calls register on
     * it.
     */
    private DownloadWatcher downloadWatcher = new DownloadWatcher(this);

    @Override
    public void onStateChanged(DownloadItem item, int state) {
        // Null items are dropped, so the view never gets a null DownloadItem from this path.
        if (item == null) {
            return;
        }
        // state 6 reports a finished download
        if (state == DownloadListener.EVENT_FINISHED) {
            // A finished download goes to the view by its id alone; any other state value passes
            // the whole item to onDownloadStateChanged.
            view.onDownloadFinished(item.getDownloadId());
        } else {
            view.onDownloadStateChanged(item);
        }
    }

    @Override
    public void onCancelled(DownloadItem item, int state) {
        view.onDownloadCancelled(item.getDownloadId());
    }

    public AppInstallReceiver(AppInstallListener l) {
        super(l);
        // Registers once per instance; onDestroy holds the matching unregister.
        downloadWatcher.register();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (TextUtils.equals("com.norvatro.android.LOGIN_SUCCESS", action)) {
            try {
                UserInfo user = UserSession.getUser();
                // Starts empty, so when no user is signed in the view still gets saveUserInfo,
                // with an empty string.
                String json = "";
                if (user != null) {
                    json = new JsonParser().toJson(user);
                }
                view.saveUserInfo(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals("com.norvatro.android.INSTALL_STATE_CHANGED", action)) {
            String packageName = intent.getStringExtra("packageName");
            // Defaults to 0 when the extra is missing, which never equals 2, so such intents are
            // ignored.
            int state = intent.getIntExtra("state", 0);
            // only state 2 is reported as installed
            if (!TextUtils.isEmpty(packageName) && state == 2) {
                view.onPackageInstalled(packageName);
            }
        } else if (TextUtils.equals("com.norvatro.android.APP_INSTALL", action) ||
                TextUtils.equals("com.norvatro.android.APP_REPLACE", action)) {
            // Install and replace are both reported through onPackageInstalled, so the view cannot
            // tell them apart.
            String packageName = intent.getStringExtra("packageName");
            if (!TextUtils.isEmpty(packageName)) {
                view.onPackageInstalled(packageName);
            }
        } else if (TextUtils.equals("com.norvatro.android.APP_REMOVE", action)) {
            String packageName = intent.getStringExtra("packageName");
            if (!TextUtils.isEmpty(packageName)) {
                view.onPackageRemoved(packageName);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; without it the watcher registration made in the
        // constructor stays in place.
        downloadWatcher.unregister();
    }

    @Override
    public void addActions(ArrayList<String> filters) {
        // Keeps the base class's actions and appends the five actions that onReceive branches on.
        super.addActions(filters);
        filters.add("com.norvatro.android.INSTALL_STATE_CHANGED");
        filters.add("com.norvatro.android.APP_INSTALL");
        filters.add("com.norvatro.android.APP_REMOVE");
        filters.add("com.norvatro.android.APP_REPLACE");
        filters.add("com.norvatro.android.LOGIN_SUCCESS");
    }

}
