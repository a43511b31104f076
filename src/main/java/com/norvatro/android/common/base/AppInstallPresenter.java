/*
 * A list presenter base that keeps its view informed about downloads and installs. Between
 * onCreate and onDestroy it holds a registered DownloadWatcher and passes the watcher's item
 * callbacks straight to the view. It adds six app broadcast actions to the ones it listens for,
 * and any of them arriving calls the view's onInstallStateChanged.
 */
package com.norvatro.android.common.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norvatro.android.common.download.DownloadWatcher;

import java.util.ArrayList;

import downloader.DownloadItem;

public class AppInstallPresenter<V extends AppInstallPresenter.AppInstallView, M> extends BaseListPresenter<V, M> implements DownloadWatcher.Callback {

    /**
     * Created and registered in onCreate; null before that.
     */
    private DownloadWatcher downloadWatcher;

    public AppInstallPresenter(V view) {
        super(view);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadWatcher = new DownloadWatcher(this);
        downloadWatcher.register();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requires onCreate to have run first; otherwise downloadWatcher is still null here.
        downloadWatcher.unregister();
    }

    @Override
    public void addActions(ArrayList<String> actions) {
        // Keeps the base class's actions and appends six more. This list must stay in step with
        // the checks in onReceive.
        super.addActions(actions);
        actions.add("com.norvatro.android.APP_INSTALL");
        actions.add("com.norvatro.android.APP_REMOVE");
        actions.add("com.norvatro.android.APP_REPLACE");
        actions.add("com.norvatro.android.INSTALL_STATE_CHANGED");
        actions.add("com.norvatro.android.ACTION_DOWNLOAD_STATE_CHANGED");
        actions.add("com.norvatro.android.DOWNLOAD_SERVICE_BIND");
    }

    /**
     * Watcher events go to the view unchanged, with the event type passed through.
     */
    @Override
    public void onItemUpdated(DownloadItem item, int type) {
        view.onDownloadItemUpdated(item, type);
    }

    @Override
    public void onItemChanged(DownloadItem item, int type) {
        view.onDownloadItemChanged(item, type);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base handling runs first. Any one of the six app actions then triggers a single
        // install-state refresh, whichever one it was.
        super.onReceive(context, intent);
        if (TextUtils.equals(intent.getAction(), "com.norvatro.android.APP_INSTALL") ||
                TextUtils.equals(intent.getAction(), "com.norvatro.android.APP_REMOVE") ||
                TextUtils.equals(intent.getAction(), "com.norvatro.android.APP_REPLACE") ||
                TextUtils.equals(intent.getAction(), "com.norvatro.android.INSTALL_STATE_CHANGED") ||
                TextUtils.equals(intent.getAction(), "com.norvatro.android.ACTION_DOWNLOAD_STATE_CHANGED") ||
                TextUtils.equals(intent.getAction(), "com.norvatro.android.DOWNLOAD_SERVICE_BIND")
        ) {
            view.onInstallStateChanged();
        }
    }
    /**
     * The view contract for screens that show download progress and install state on top of a
     * list.
     */
    public interface AppInstallView<M> extends ListView<M> {

        // 更新下载列表
        void onDownloadItemUpdated(DownloadItem item, int event);

        // 刷新下载列表
        void onDownloadItemChanged(DownloadItem item, int event);

        // 更新安装状态
        void onInstallStateChanged();
    }
}
