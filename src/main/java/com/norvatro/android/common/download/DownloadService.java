/*
 * Runs downloads on top of BaseDownloadService by supplying the download directory, creator and
 * listener. The base notifications are turned off, and this class keeps its own foreground
 * notification instead. On Android O and later that notification is posted as soon as the service
 * is created. Each progress callback then rewrites it with the joined names of all tasks from
 * DownloadLookup, and it is removed once both counts reach zero.
 */
package com.norvatro.android.common.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.norvatro.android.R;
import com.norvatro.framework.download.BaseDownloadService;

import java.util.ArrayList;

import constant.FileDirs;
import creator.DefaultDownloadCreator;
import downloader.DownloadCreator;
import downloader.DownloadItem;
import downloader.DownloadListener;

public class DownloadService extends BaseDownloadService {

    /**
     * Every call to startForeground reuses this id, so each progress update replaces the single
     * notification instead of adding another.
     */
    private final int notificationId = 0x01;

    @Override
    protected boolean isNotificationEnabled() {
        // Base-class notifications are off. onProgress drives the one shown here.
        return false;
    }

    @Override
    protected String getDownloadDir() {
        return FileDirs.downloadDir;
    }

    @Override
    protected DownloadCreator createDownloadCreator() {
        return new DefaultDownloadCreator(this);
    }

    @Override
    protected DownloadListener createDownloadListener() {
        return new DownloadServiceListener(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Puts the service in the foreground from creation on Android O and later, until the
            // first progress update replaces the notification.
            showProgressNotification("正在下载", "", 0);
        }
    }

    private void showProgressNotification(String title, String content, int icon) {
        final Notification.Builder mBuilder = new Notification.Builder(this);
        // An icon of 0 or less falls back to the launcher icon. onCreate passes 0.
        mBuilder.setSmallIcon(icon > 0 ? icon : R.mipmap.ic_launcher);
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(content);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder's channel id must match the channel created just below. Creating a
            // channel that already exists with the same id is allowed by the platform, so doing it
            // on every update is harmless.
            mBuilder.setChannelId("jiaozi_chl_01");

            NotificationChannel chl = new NotificationChannel(
                    "jiaozi_chl_01",
                    "jiaozi_chl_download",
                    NotificationManager.IMPORTANCE_DEFAULT);

            chl.enableLights(false);
            chl.enableVibration(false);
            chl.setShowBadge(false);
            chl.setLockscreenVisibility(Notification.VISIBILITY_SECRET);

            NotificationManager mNotifyMgr =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotifyMgr.createNotificationChannel(chl);
        }

        startForeground(notificationId, mBuilder.build());
    }

    @Override
    public void onProgress(int downloadingCount, int totalCount, int icon) {
        super.onProgress(downloadingCount, totalCount, icon);

        // When both counts are zero, the foreground state ends and the notification is removed.
        if (downloadingCount + totalCount > 0) {

            StringBuilder sb = new StringBuilder();
            ArrayList<DownloadItem> tasks = DownloadLookup.getAllTasks();
            if (tasks != null) {
                for (int i = 0, size = tasks.size(); i < size; i++) {
                    sb.append(tasks.get(i).getName());
                    // The separator goes only between names. For tasks A, B and C, the text is
                    // A，B，C.
                    if ((i + 1) < size) {
                        sb.append("，");
                    }
                }
            }

            showProgressNotification("正在下载", sb.toString(), icon);
        } else {
            stopForeground(true);
        }
    }
}
