/*
 * Handles system package broadcasts. It takes the package name from the intent data, updates
 * PackageCache and rebroadcasts an app-specific install, remove or replace action with the name in
 * the "packageName" extra. For installs and replacements it also sends an install-finished event
 * when the download registry holds a task for that package. With a non-empty name it then tells
 * DownloadManager, and clears the installer cache entry while the Mine tab is active. Any other
 * action gets only the base receiver's handling.
 */
package com.norvatro.android.common.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import pkgcache.PackageCache;

import com.norvatro.android.common.download.DownloadManager;
import com.norvatro.android.common.download.DownloadTaskRegistry;
import com.norvatro.framework.base.BaseBroadcastReceiver;

import app.ui.helper.AppInstaller;
import app.ui.helper.MineTabState;

import installer.InstallNotifier;

import util.BroadcastUtils;

/***
 *
 * 这个广播可以直接接收应用安装广播
 *      intent-filter 里的android:scheme填写为package schema 即<data android:scheme="package" />
 *      以下是Action可选项，根据应用的需要灵活选择:
 *      android.intent.action.PACKAGE_ADDED  成功安装一个新的应用时会发出这个广播,广播接收器可以获取新安装应用的包名，注意，这里的替换不代表是应用替换
 *      android.intent.action.PACKAGE_REMOVED 成功删除一个应用时会发出这个广播，广播接收器可以获取删除应用的包名
 *      android.intent.action.PACKAGE_REPLACED 在某一个应用APK更新后的广播可以是应用更新，也可以是卸载后重新安装,接受者可以获取变化的包名
 *      android.intent.action.PACKAGE_CHANGED  组件开启或者禁止完成时,接受者可以获取变化的包名
 *      android.intent.action.PACKAGE_RESTARTED 用户重新开始一个包，包的所有进程将被杀死，所有与其联系的运行时状态应该被移除，接受者可以获取包名
 *      android.intent.action.PACKAGE_DATA_CLEARED 用户清楚一个包的数据时,接受者可以获取包名
 */
public class AppStateReceiver extends BaseBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = intent.getAction();
        // Defaults to empty, so later steps receive "" rather than null when the data has no
        // package part.
        String packageName = "";
        String dataString = intent.getDataString();
        // Example: data "package:com.example.app" gives "com.example.app", because substring(8)
        // drops the eight characters of "package:".
        if (dataString != null && dataString.contains("package:")) {
            packageName = dataString.substring(8);
        }
        // On removal, the cache entry is dropped before the app-wide broadcast goes out.
        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // 卸载
            PackageCache.remove(packageName);
            Intent newIntent = new Intent("com.norvatro.android.APP_REMOVE");
            newIntent.putExtra("packageName", packageName);
            BroadcastUtils.send(newIntent);
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // 安装
            PackageCache.add(packageName);
            Intent appInstallIntent = new Intent("com.norvatro.android.APP_INSTALL");
            appInstallIntent.putExtra("packageName", packageName);
            BroadcastUtils.send(appInstallIntent);
            // Only packages that the download registry tracks produce the install-finished event.
            if (DownloadTaskRegistry.hasTask(packageName)) {
                // 当前安装的app已被下载平台安装器记录
                InstallNotifier.sendEvent("ACTION_INSTALL_FINISH", packageName);
            }
        } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            // 替换
            PackageCache.update(packageName);
            Intent appReplaceIntent = new Intent("com.norvatro.android.APP_REPLACE");
            appReplaceIntent.putExtra("packageName", packageName);
            BroadcastUtils.send(appReplaceIntent);
            if (DownloadTaskRegistry.hasTask(packageName)) {
                InstallNotifier.sendEvent("ACTION_INSTALL_FINISH", packageName);
            }
        }
        // This runs after the add or replace branch above has finished; removals never reach it.
        if (Intent.ACTION_PACKAGE_ADDED.equals(action) || Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            // An empty name skips the download and installer-cache steps. The cache update and
            // rebroadcast above have already run with "" by this point.
            if (!TextUtils.isEmpty(packageName)) {
                DownloadManager.onPackageInstalled(packageName);
                // The installer cache is cleared only while the Mine tab is active.
                if (MineTabState.getInstance().isActive()) {
                    AppInstaller.getInstance().clearCache(packageName);
                }
            }
        }
    }
}
