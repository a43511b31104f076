/*
 * Base for download buttons bound to one app record: it derives a numeric state code from the
 * record, the download lookup and the installed packages, and leaves labels and click handling to
 * subclasses through refreshState() and performAction(). The record arrives through setTag(),
 * either directly or converted from a download item. While attached, a download watcher and a
 * broadcast receiver call refreshState() on download events, install changes and order changes.
 * Detaching stops both and cancels this button's requests. Ordering goes through a server request,
 * toggles the warm-up state, broadcasts the change to other buttons and adds or removes a calendar
 * reminder.
 */
package com.norvatro.android.ui.widget.button;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.norvatro.android.R;
import com.norvatro.android.common.download.DownloadManager;
import com.norvatro.android.common.download.DownloadLookup;
import com.norvatro.android.common.download.DownloadWatcher;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.framework.base.BaseBroadcastReceiver;

import app.ui.helper.PermissionRequester;
import app.ui.helper.Navigator;

import app.dialog.ConfirmDialog;

import app.core.AppContext;
import account.UserSession;

import util.AppUtils;
import support.CalendarUtils;

import downloader.DownloadItem;
import downloader.DownloadListener;

import request.RequestBuilder;

import callback.ResponseCallback;

import listener.RequestListener;

import util.BroadcastUtils;
import util.FileUtils;
import util.ToastUtils;

import http.HttpClient;
import http.ParamsBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Registers itself as its own click listener in the constructor, so a subclass reacts to clicks
 * only through performAction().
 */
public abstract class BaseMagicButton extends AppCompatButton implements
        View.OnClickListener, DownloadWatcher.Listener {
    /**
     * Class name plus a random UUID gives each instance its own tag, so onDetachedFromWindow()
     * cancels only the requests this button started.
     */
    protected final String requestTag = getClass().getName() + UUID.randomUUID().toString();
    /**
     * Set by the first setOnClickListener() call, which the constructor makes; any later call
     * throws, keeping clicks routed to performAction().
     */
    private boolean clickListenerSet;
    protected Context context;
    /**
     * Shown and dismissed by the start and end callbacks of the order request in requestOrder().
     */
    protected ProgressDialog progressDialog;

    /**
     * Created on attach and unregistered and cleared on detach, so one attach registers at most
     * one receiver.
     */
    private BaseBroadcastReceiver receiver;
    /**
     * 状态监听器
     */
    private DownloadWatcher downloadObserver;

    /**
     * 应用信息
     */
    protected AppInfo appInfo;
    /**
     * 状态
     */
    protected int state = 3;

    /**
     * 进度是否在增长
     */
    protected boolean running = true;

    public BaseMagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the given context for the calendar calls and creates the progress dialog once per
     * button; the setOnClickListener() call here is the only one the override allows.
     */
    public BaseMagicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOnClickListener(this);
        progressDialog = new ProgressDialog(this.context);
    }

    // 状态码：3 下载，4 下载中，5 等待中，6 继续，7 启动，8 安装，9 更新，
    // 10 预约，11 已预约，12 已下架，13 仅H5，14 无安卓端
    public static final int getButtonState(AppInfo appInfo) {
        // The order of checks sets precedence: a record with neither a download URL plus non-zero
        // size nor an H5 link is 14; otherwise the orderable state (10 or 11) wins over
        // off-the-line (12), which wins over every download and install state.
        int status = 0;
        if ((!TextUtils.isEmpty(appInfo.getDownloadUrl()) && appInfo.getSize() != 0)
                || !TextUtils.isEmpty(appInfo.getH5Url())) {
            if (appInfo.getState() == AppInfo.STATE_CAN_ORDER) {
                // 11 needs both an ordered warm-up state and a logged-in user, so an ordered app
                // seen while logged out shows as 10.
                status = appInfo.getWarmUpState() == AppInfo.WARM_UP_STATE_HAS_ORDERED && UserSession.isLoggedIn() ? 11 : 10;
            } else if (appInfo.getState() == AppInfo.STATE_OFF_THE_LINE) {
                status = 12;
            } else if ((!TextUtils.isEmpty(appInfo.getDownloadUrl())
                    && appInfo.getSize() != 0)
                    || TextUtils.isEmpty(appInfo.getH5Url())) {
                // Given the outer test, this branch is reached exactly when a download URL and a
                // non-zero size are both present; a record with only an H5 link gets 13 instead.
                String fileHash = appInfo.getFileHash();
                String packageName = appInfo.getPackageName();
                DownloadItem downloadFile = DownloadLookup
                        .getDownloadItem(fileHash);
                boolean isRunning = DownloadLookup
                        .isRunning(fileHash);
                // A running item maps to 4 and a waiting one to 5 below.
                boolean isWaiting = !isRunning
                        && DownloadLookup.isWaiting(fileHash);
                // For an idle item the checks run in order: an unfinished download record gives 6
                // even when the app is installed, then an older installed version gives 9, any
                // install gives 7, a finished download whose APK or XAPK-derived APK still exists
                // gives 8, and anything else 3. For example, a non-zero size with no download
                // record and no installed package falls through to 3.
                if (!isRunning && !isWaiting) {
                    if (downloadFile != null
                            && downloadFile.getStatus() != DownloadItem.DONE) {
                        status = 6;
                    } else if (AppUtils.isOlderVersionInstalled(
                            packageName, appInfo.getVersionCode())) {
                        status = 9;
                    } else if (AppUtils.isInstalled(packageName)) {
                        status = 7;
                    } else if (downloadFile != null
                            && downloadFile.getStatus() == DownloadItem.DONE
                            && (FileUtils.exists(downloadFile.getFilePath())
                            || FileUtils
                            .exists(AppUtils.getApkFromXapk(downloadFile
                                    .getFilePath())))) {
                        status = 8;
                    } else {
                        status = 3;
                    }
                } else {
                    if (!isRunning) {
                        status = 5;
                    } else {
                        status = 4;
                    }
                }
            } else {// 仅有H5链接
                status = 13;
            }
        } else {
            // 空的app
            status = 14;
        }
        return status;
    }

    /**
     * 获取当前的顶部Activity
     *
     * @return
     */
    private Activity getCurrActivity() {
        // Prefers the button's own context when it is a live Activity, then the app's current
        // Activity; returns null when neither is valid, and callers then skip their dialogs.
        if (getContext() instanceof Activity && AppUtils.isActivityValid((Activity) getContext())) {
            return (Activity) getContext();
        } else if (AppUtils.isActivityValid(AppContext.getInstance().getCurrentActivity())) {
            return AppContext.getInstance().getCurrentActivity();
        }
        return null;
    }

    /**
     * The same string serves as the calendar event title and as the key for finding and deleting
     * that event, so adding and removing reminders both go through this method.
     */
    private String getSubscribeTitle() {
        return String.format("%s %s首发上线啦！快去下载游玩吧！",
                getContext().getString(R.string.app_name),
                appInfo.getAppName());
    }


    @Override
    public void onDownloadUpdate(DownloadItem downloadFile, int event) {
        // When the record lacks a download URL but the item belongs to the same app id, its size,
        // hash and URL are copied in, so later hash lookups and getButtonState() treat the app as
        // downloadable.
        if (appInfo != null && TextUtils.isEmpty(appInfo.getDownloadUrl()) && TextUtils.equals(downloadFile.getAppId(), appInfo.getAppId())) {
            appInfo.setSize(downloadFile.getTotalSize());
            appInfo.setFileHash(downloadFile.getFileHash());
            appInfo.setDownloadUrl(downloadFile.getDownloadUrl());
        }
        // For EVENT_PROGRESS, events for other files are ignored; every other event always
        // refreshes.
        if (event == DownloadListener.EVENT_PROGRESS
                && (appInfo == null || !TextUtils.equals(downloadFile.getFileHash(),
                appInfo.getFileHash()))) {
            // event为EVENT_PROGRESS时，只在文件哈希匹配时刷新
            return;
        }
        refreshState();
    }

    @Override
    public void onDownloadStatus(DownloadItem downloadFile, int event) {
        // Status changes refresh for any file, with no hash filter.
        refreshState();
    }

    /**
     * 预约游戏
     */
    public void orderGame() {
        // Cancelling an existing order needs no phone number; a new order is sent only when the
        // session has one, otherwise a dialog offers binding and no request is made.
        if (appInfo.getWarmUpState() == AppInfo.WARM_UP_STATE_HAS_ORDERED || !TextUtils.isEmpty(UserSession.getPhoneNumber())) {
            requestOrder();
        } else {
            if (getCurrActivity() != null) {
                ConfirmDialog dialog = new ConfirmDialog(getCurrActivity(),
                        "当前账号未绑定手机号，请绑定后再预约游戏。");
                dialog.setStyle(3);
                dialog.setTitle("提示");
                dialog.setCancelText("取消");
                dialog.setPositiveButton("去绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.toBindPhone();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Subclass click handling; onClick() only forwards here.
     */
    protected abstract void performAction();

    /**
     * The type parameter is 2 when the app is currently ordered (warm-up state 1) and 1 otherwise,
     * so the same command both orders and cancels.
     */
    protected void requestOrder() {
        // The message is set before the request; the listener below shows the dialog on start and
        // dismisses it on end.
        progressDialog.setMessage("正在请求服务器...");
        HttpClient.getInstance().execute(new RequestBuilder()
                .tag(requestTag)
                .params(new ParamsBuilder()
                        .put("cmd", 10102)
                        .put("toappid", appInfo.getAppId())
                        .put("type", appInfo.getWarmUpState() == 1 ? 2 : 1).build())
                .listener(new RequestListener() {
                    @Override
                    public void onRequestStart() {
                        progressDialog.show();
                    }

                    @Override
                    public void onRequestEnd() {
                        progressDialog.dismiss();
                    }
                })
                .callback(10102, new ResponseCallback<String>() {
                    @Override
                    public void onError(String errorMsg) {
                        // An empty server message falls back to a generic failure text.
                        ToastUtils.show(TextUtils.isEmpty(errorMsg) ? "操作失败" : errorMsg);
                    }

                    @Override
                    public void onSuccess(String data, String message) {
                        // Toggles 1 to 0 or 0 to 1, matching the request type sent above.
                        appInfo.setWarmUpState(appInfo.getWarmUpState() == 1 ? 0 : 1);
                        Intent intent = new Intent("com.norvatro.android.APP_ORDER_OR_CANCEL");
                        intent.putExtra("appId", appInfo.getAppId());
                        intent.putExtra("warmUpState", appInfo.getWarmUpState());
                        // Every attached button listens for this action and updates its own record
                        // when the app id matches, keeping several buttons for one app in step.
                        BroadcastUtils.sendBroadcast(intent);
                        BroadcastUtils.sendBroadcast(new Intent("com.norvatro.android.GET_MINE_INFO"));
                        if (appInfo.getWarmUpState() == AppInfo.WARM_UP_STATE_HAS_ORDERED) {
                            if (getCurrActivity() != null) {
                                // The open time is stored in seconds; multiplying by 1000L gives
                                // milliseconds for Date and keeps the product in long arithmetic.
                                String openTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(appInfo.getOpenTimeStamp() * 1000L));
                                ConfirmDialog dialog = new ConfirmDialog(getCurrActivity(),
                                        TextUtils.isEmpty(message) ? "预约成功，游戏预计在" + openTime + "上线，点击确定为您加入日历提醒，开服前10分钟提醒您。" : message);
                                dialog.setConfirmColor(getContext().getResources().getColor(R.color.common_orange));
                                dialog.setConfirmButton("确定", v -> {
                                    PermissionRequester.getInstance().requestPermission(success -> {
                                        if (success) {
                                            try {
                                                // An existing event with the same title is removed
                                                // first, so ordering again leaves a single reminder.
                                                if (CalendarUtils.hasCalendarEvent(context, getSubscribeTitle())) {
                                                    CalendarUtils.deleteEvent(context, getSubscribeTitle());
                                                }
                                                CalendarUtils.addEvent(context, getSubscribeTitle(), getSubscribeTitle(),
                                                        appInfo.getOpenTimeStamp() * 1000L, 10);
                                                ToastUtils.show("已设置提醒，上线前10分钟提醒您。");
                                            } catch (Exception e) {
                                                // Calendar failures are only logged, and the success
                                                // toast is then skipped.
                                                e.printStackTrace();
                                            }
                                        } else {
                                            ToastUtils.show("未得到相关权限，无法添加日程信息！");
                                        }
                                    });
                                });
                                dialog.setAutoDismiss(true);
                                dialog.setStyle(3);
                                dialog.show();
                            }
                        } else {
                            // On cancel the reminder is removed only if permission is granted,
                            // while the toast after this call is shown whatever the permission
                            // outcome.
                            PermissionRequester.getInstance().requestPermission(success -> {
                                if (success) {
                                    try {
                                        if (CalendarUtils.hasCalendarEvent(context, getSubscribeTitle())) {
                                            CalendarUtils.deleteEvent(context, getSubscribeTitle());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            ToastUtils.show("已取消预约");
                        }
                    }
                }).build());
    }

    /**
     * Subclasses recompute and redraw from appInfo here; it is called from download callbacks,
     * broadcasts and visibility changes, possibly before appInfo is set.
     */
    public abstract void refreshState();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The null checks keep a repeated attach from starting a second watcher or receiver;
        // detach nulls both so the next attach recreates them.
        if (downloadObserver == null) {
            downloadObserver = new DownloadWatcher(this);
            downloadObserver.start();
        }

        if (receiver == null) {
            receiver = new BaseBroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    super.onReceive(context, intent);
                    // Order broadcasts change only a button whose record has the same app id; any
                    // other action, or any action while appInfo is null, just refreshes.
                    if (appInfo != null && TextUtils.equals("com.norvatro.android.APP_ORDER_OR_CANCEL", intent.getAction())) {
                        String appId = intent.getStringExtra("appId");
                        // This local holds the warm-up state from the intent and shadows the state
                        // field.
                        int state = intent.getIntExtra("warmUpState", 0);
                        if (TextUtils.equals(appInfo.getAppId(), appId)) {
                            appInfo.setWarmUpState(state);
                            refreshState();
                        }
                    } else {
                        refreshState();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.norvatro.android.APP_INSTALL");//应用安装
            filter.addAction("com.norvatro.android.APP_REMOVE");//应用卸载
            filter.addAction("com.norvatro.android.APP_REPLACE");//应用更新
            filter.addAction("com.norvatro.android.INSTALL_STATE_CHANGED");//安装状态改变
            filter.addAction("com.norvatro.android.ACTION_DOWNLOAD_STATE_CHANGED");//下载状态改变
            filter.addAction("com.norvatro.android.DOWNLOAD_SERVICE_BIND");//下载服务绑定
            filter.addAction("com.norvatro.android.APP_ORDER_OR_CANCEL");//预约或取消预约通知
            BroadcastUtils.register(receiver, filter);
        }
    }

    @Override
    public void onClick(View view) {
        performAction();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (downloadObserver != null) {
            downloadObserver.stop();
            downloadObserver = null;
        }

        if (receiver != null) {
            BroadcastUtils.unregister(receiver);
            receiver = null;
        }

        // Cancels any request this button issued under its tag.
        HttpClient.getInstance().cancel(requestTag);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Re-derives the state each time the window becomes visible.
        if (visibility == View.VISIBLE) {
            refreshState();
        }
    }

    @Override
    public void setOnClickListener(android.view.View.OnClickListener l) {
        // Since the constructor already registers this button, any external listener set later
        // throws here.
        if (clickListenerSet) {
            throw new RuntimeException("已经设置了click事件.");
        }
        clickListenerSet = true;
        super.setOnClickListener(l);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // A null tag leaves appInfo unchanged and any other type throws; setting the tag does not
        // relabel the button, refreshState() does that.
        if (tag != null) {
            if (tag instanceof AppInfo) {
                appInfo = (AppInfo) tag;
            } else if (tag instanceof DownloadItem) {
                DownloadItem downloadFile = (DownloadItem) tag;
                // A download item is turned into a record by DownloadManager, so both tag types
                // end in the same appInfo field.
                appInfo = DownloadManager.toAppInfo(downloadFile);
            } else {
                throw new RuntimeException("tag must be AppInfo or DownloadFile.");
            }
        }
    }
}
