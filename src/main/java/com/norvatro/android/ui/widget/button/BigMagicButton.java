/*
 * Full-width button that turns the base class's state code into a label, text colour and
 * background, and paints a rounded progress bar with a percentage while a download runs.
 * refreshState() recomputes the state through getButtonState() and relabels, and onDraw() overlays
 * the progress when that state is 4. Clicks dispatch on the last computed state to login, H5 play,
 * ordering, pausing, installing, launching or starting a download.
 */
package com.norvatro.android.ui.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.common.download.DownloadManager;
import com.norvatro.android.common.download.DownloadLookup;

import app.ui.helper.AppInstaller;
import app.ui.helper.Navigator;

import account.UserSession;

import util.AppUtils;

import downloader.DownloadItem;

import util.FileUtils;
import util.ToastUtils;

/**
 * 大按钮，显示应用状态
 */
public class BigMagicButton extends BaseMagicButton {


    public BigMagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigMagicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 画下载进度
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        // Draws only in state 4 with a known total size, which also keeps the division below from
        // dividing by zero.
        if (appInfo == null || state != 4) return;
        DownloadItem downloadFile = DownloadLookup
                .getDownloadItem(appInfo.getFileHash());
        if (downloadFile == null || downloadFile.getTotalSize() == 0) {
            return;
        }
        String progress = DownloadManager.getProgress(downloadFile) + "%";
        long downloadedSize = downloadFile.getDownloadedSize();
        long totalSize = downloadFile.getTotalSize();
        Rect rect = new Rect();
        Paint textPaint = new Paint();
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(getResources().getColor(R.color.common_c1));
        //得到文字的宽高，以便在画布中心画文字
        textPaint.getTextBounds(progress, 0, progress.length(), rect);
        int tw = rect.width();
        int th = rect.height();
        // radius is half the height, taken in integer division; left is the filled width, computed
        // in long arithmetic so bytes times pixels cannot overflow an int.
        float radius = getHeight() / 2;//半圆的半径
        // For a 300 by 60 button with 50 of 100 bytes done, radius is 30 and left is 150: the left
        // cap fills 0 to 30, the middle rectangle 30 to 150, and the right cap is skipped because
        // 150 is not past 270.
        float left = downloadedSize * getWidth() / totalSize;
        //画圆角矩形的第一部分：左侧半圆
        RectF rectFFirst = new RectF();
        rectFFirst.left = 0;
        // The left half circle is clipped to the fill width, so a small fill shows only a sliver
        // of the rounded end.
        rectFFirst.right = left > radius ? radius : left;
        rectFFirst.top = 0;
        rectFFirst.bottom = getHeight();
        canvas.save();//保存画布状态
        canvas.clipRect(rectFFirst);
        canvas.drawCircle(radius, radius, radius, textPaint);//画圆角矩形的第一部分
        canvas.restore();
        //画圆角矩形的第二部分
        if (left > radius) {
            RectF rectFSecond = new RectF();
            rectFSecond.left = radius;
            // The middle part stops at width minus radius, leaving the rounded right end to the
            // third part.
            rectFSecond.right = left > getWidth() - radius ? getWidth() - radius : left;
            rectFSecond.top = 0;
            rectFSecond.bottom = getHeight();
            canvas.drawRect(rectFSecond, textPaint);//画圆角矩形的第二部分
            //画圆角矩形的第三部分
            if (left > getWidth() - radius) {
                RectF rectFThird = new RectF();
                rectFThird.left = getWidth() - radius;
                rectFThird.right = left;
                rectFThird.top = 0;
                rectFThird.bottom = getHeight();
                canvas.save();//保存画布状态
                canvas.clipRect(rectFThird);
                canvas.drawCircle(getWidth() - radius, radius, radius, textPaint);
                canvas.restore();//恢复画布状态
            }
        }
        // One paint draws the bar in common_c1 and then the text in white; the bounds measured
        // earlier center the text, with its baseline at half the spare height plus the text
        // height.
        textPaint.setColor(getResources().getColor(R.color.common_white));
        canvas.drawText(progress, (getWidth() - tw) / 2, (getHeight() - th) / 2 + th, textPaint);//将下载百分比文字画在画布正中间
    }

    /**
     * When withText is false, only colour and background change and the text stays.
     */
    private void updateLabel(boolean withText) {
        if (appInfo == null) {
            return;
        }
        String packageName = appInfo.getPackageName();
        // Stores the recomputed state on every call, so performAction() and drawProgress() act on
        // the latest refresh.
        state = getButtonState(appInfo);
        String label = "下载";
        // These defaults stay for any state that leaves them untouched, such as 8 while
        // installing, which keeps the has-ordered background.
        int textColor = R.color.common_white, bgRes = R.drawable.app_selector_big_magic_has_ordered;

        if (state == 14) {
            label = "此游戏暂无安卓端";
            bgRes = R.drawable.app_bg_big_magic_disable;
        } else if (state == 13) {
            label = "开始玩";
            bgRes = R.drawable.app_selector_big_magic_download;
        } else if (state == 10) {
            label = "预约";
            bgRes = R.drawable.app_selector_big_magic_download;
        } else if (state == 11) {
            label = "已预约";
            textColor = R.color.app_selector_text_color_gray;
            bgRes = R.drawable.app_selector_big_magic_has_ordered;
        } else if (state == 12) {
            label = "已下架";
            bgRes = R.drawable.app_bg_big_magic_disable;
        } else if (state == 5) {
            label = "等待中..";
            bgRes = R.drawable.app_bg_big_magic_downloading;
            textColor = R.color.app_selector_common_btn_text;
        } else if (state == 4) {
            if (!running) {
                label = "暂停";// 暂停状态时，在按钮中画暂停文字
            } else {
                DownloadItem downloadFile = DownloadLookup
                        .getDownloadItem(appInfo.getFileHash());
                // With a download item the label is blank so the percentage drawn by onDraw() is
                // the only text; without one it shows 0%.
                label = downloadFile != null ? "" : "0%";
            }
            bgRes = R.drawable.app_bg_big_magic_downloading;
            textColor = R.color.app_selector_common_btn_text;
        } else if (state == 6) {
            label = "继续";
            bgRes = R.drawable.app_selector_big_magic_download;
        } else if (state == 8) {
            if (AppInstaller.getInstance().isInstalling(packageName)) {
                label = "安装中..";
            } else {
                label = "安装";
                bgRes = R.drawable.app_selector_big_magic_download;
            }
        } else if (state == 9) {
            label = "更新";
            bgRes = R.drawable.app_selector_big_magic_download;
        } else if (state == 7) {
            label = "启动";
            bgRes = R.drawable.app_selector_big_magic_launcher;
        } else if (state == 3) {
            // The label carries the app size as formatted by AppUtils.
            label = "下载(" + AppUtils.formatSize(appInfo
                    .getSize()) + ")";
            bgRes = R.drawable.app_selector_big_magic_download;
        }

        setVisibility(View.VISIBLE);
        if (withText) {
            setText(label);
        }
        if (textColor != 0) {
            setTextColor(getResources().getColorStateList(textColor));
        }
        if (bgRes != 0) {
            setBackgroundResource(bgRes);
        }
    }

    @Override
    protected void performAction() {
        // Does nothing until a record is set.
        if (appInfo == null) return;
        // 12 and 14 have nothing to do; 13, 10 and 11 need a logged-in user and otherwise send the
        // user to login with a toast.
        if (state == 12 || state == 14) {
            return;
        } else if (state == 13) {
            if (!UserSession.isLoggedIn()) {
                Navigator.toLogin();
                ToastUtils.show("请先登录");
            } else {
                Navigator.openH5(appInfo.getH5Url());
            }
            return;
        } else if (state == 10 || state == 11) {
            if (!UserSession.isLoggedIn()) {
                Navigator.toLogin();
                ToastUtils.show("请先登录");
            } else {
                orderGame();
            }
            return;
        }

        DownloadItem downloadFile;
        String fileHash = appInfo.getFileHash();
        String packageName = appInfo.getPackageName();
        downloadFile = DownloadLookup.getDownloadItem(fileHash);

        // A finished item whose file is missing is treated as no item at all.
        if (downloadFile == null
                || downloadFile.getStatus() == DownloadItem.DONE
                && !FileUtils.exists(downloadFile.getFilePath())) {
            downloadFile = DownloadLookup
                    .getDownloadItem(fileHash);
            if (downloadFile != null
                    && downloadFile.getStatus() == DownloadItem.DONE
                    && !FileUtils.exists(downloadFile.getFilePath())) {
                downloadFile = null;
            }
        }
        // Waiting or running with an item pauses; state 4 or 5 without an item falls through to
        // the last branch and starts the download.
        if (downloadFile != null && (state == 5 || state == 4)) {
            DownloadManager.pauseDownload(fileHash);
        } else if (state == 9) {
            // State 9 downloads the newer version over the installed one.
            DownloadManager.startDownload(appInfo, null, null);
        } else if (state == 7) {
            AppUtils.launchApp(getContext(), packageName);
        } else if (state == 8) {
            String message;
            // Installing re-checks the file at click time, preferring the downloaded path and
            // falling back to the APK derived from the XAPK path; if neither exists the user is
            // told to download again.
            if (AppInstaller.getInstance().isInstalling(packageName)) {
                // 正在安装
                message = "正在安装中..";
            } else {
                downloadFile = DownloadLookup
                        .getDownloadItem(fileHash);
                if (downloadFile != null
                        && downloadFile.getStatus() == DownloadItem.DONE
                        && (FileUtils.exists(downloadFile.getFilePath()) || FileUtils
                        .exists(AppUtils
                                .getApkFromXapk(downloadFile
                                        .getFilePath())))) {
                    String filePath;
                    if (FileUtils.exists(downloadFile.getFilePath())) {
                        filePath = downloadFile.getFilePath();
                    } else {
                        filePath = AppUtils.getApkFromXapk(downloadFile
                                .getFilePath());
                    }
                    AppInstaller.getInstance().install(filePath);
                    return;
                }
                message = "安装文件已删除，请重新下载";
            }
            ToastUtils.show(message);
        } else {
            // Reached for 3 and 6, and for 4 or 5 without an item.
            DownloadManager.startDownload(appInfo, null, null);
        }

    }

    /**
     * Last computed state; 3 until the first refresh.
     */
    public int getState() {
        return state;
    }

    @Override
    public void refreshState() {
        // Always rewrites the text along with colour and background.
        updateLabel(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after the button's own drawing so the progress bar and percentage sit on top of
        // the background.
        drawProgress(canvas);
    }

}
