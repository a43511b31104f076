/*
 * Shows an app's download, install, reservation and launch status as button text and background,
 * and acts on a click according to that status. refreshState asks getButtonState for a numeric
 * state and stores it in the inherited state field, and performAction later branches on that same
 * value. In state 4, refreshState sets running, and onDraw then renders the download percentage.
 * drawProgress paints a fill bar and centred text into two off-screen bitmaps sized by
 * onSizeChanged, and onDraw composites them into a rounded shape.
 */
package com.norvatro.android.ui.widget.button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.common.download.DownloadManager;
import com.norvatro.android.common.download.DownloadLookup;
import com.norvatro.android.data.entity.AppInfo;

import app.ui.helper.AppInstaller;
import app.ui.helper.Navigator;

import account.UserSession;

import util.AppUtils;

import downloader.DownloadItem;

import util.FileUtils;
import util.ToastUtils;

/**
 * 魔法按钮
 * 功能: 根据游戏的下载、安装、预约等状态显示对应的文字与背景，并处理点击
 */
public class MagicButton extends BaseMagicButton {
    /**
     * Shared by drawProgress and onDraw. It stays null until drawProgress first runs with a
     * non-zero size, and onDraw skips its composite while it is null.
     */
    private Paint paint;
    /**
     * Set only in onSizeChanged. drawProgress and onDraw treat zero as not yet measured.
     */
    private int viewWidth;
    private int viewHeight;
    private Bitmap progressBitmap;
    private Bitmap textBitmap;
    /**
     * Both rects span 0,0 to w,h, so each bitmap is drawn one to one over the whole view.
     */
    private RectF progressRect;
    private RectF textRect;
    private Canvas progressCanvas;
    private Canvas textCanvas;
    /**
     * SRC_IN keeps the progress bitmap only where the rounded rect was drawn in the layer. This
     * clips the bar to rounded corners and removes the rect where the bar is empty.
     */
    private Xfermode srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    /**
     * XOR draws the text where the layer is empty and clears it where the bar already covers it,
     * so digits over the filled part appear cut out.
     */
    private Xfermode xorMode = new PorterDuffXfermode(PorterDuff.Mode.XOR);

    public MagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Skips drawing until onSizeChanged has given a non-zero size. The paint, both bitmaps and
     * their canvases are made on the first call, and again when the view's size has changed.
     */
    private void drawProgress(int color, int progress, String text) {
        if (viewWidth != 0 && viewHeight != 0) {
            // Only progressBitmap's size is compared. textBitmap is created in the same block, so
            // the two keep matching sizes.
            if (null == paint || progressBitmap.getWidth() != viewWidth || progressBitmap.getHeight() != viewHeight) {
                paint = new Paint();
                paint.setAntiAlias(true);
                // The text size is read only when the paint is rebuilt, so a later change to the
                // button's text size shows here only after a resize.
                paint.setTextSize(getTextSize());
                paint.setFakeBoldText(true);

                progressBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                textBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
                progressCanvas = new Canvas(progressBitmap);
                textCanvas = new Canvas(textBitmap);
            }
            // CLEAR wipes the bitmap to transparent whatever colour is passed, so the previous
            // frame's bar does not remain.
            progressCanvas.drawColor(0xffffffff, PorterDuff.Mode.CLEAR);
            paint.setColor(color);
            // The bar width is a linear share of the view width. With a 200 px view and progress
            // 35, the rect runs from 0 to 200 * 0.35 = 70 px.
            progressCanvas.drawRect(0, 0, viewWidth * (progress / 100f), viewHeight, paint);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Font metrics top is negative, so for top -30 and bottom 8 the line height is 38.
            float fontHeight = metrics.bottom - metrics.top;
            textCanvas.drawColor(0xffffffff, PorterDuff.Mode.CLEAR);
            // The text is centred horizontally and its line box vertically. For height 60 and font
            // height 38, the line bottom lands at 60 - 11 = 49, and subtracting bottom 8 gives a
            // baseline at 41.
            textCanvas.drawText(text, (viewWidth - paint.measureText(text)) / 2,
                    viewHeight - (viewHeight - fontHeight) / 2 - metrics.bottom, paint);
        }
    }

    private void resetProgress() {
        running = false;
    }

    /**
     * Maps the button state to text, text colour and background. Every call starts with running
     * cleared, so only state 4 turns the onDraw progress on. When withText is false, the text is left
     * as is, but colour and background are still applied.
     */
    private void refreshState(boolean withText) {
        // Without app data nothing changes, so the button keeps its previous look and state.
        if (appInfo == null) {
            return;
        }
        resetProgress();

        String text = "";
        // Branches that do not assign bg keep this default. Examples are state 11, and state 8
        // while installing.
        int bg = R.drawable.app_selector_magic_has_ordered;
        String packageName = appInfo.getPackageName();
        int textColor = R.color.common_white;
        // The stored value is what performAction and onDraw read later, so a click acts on the
        // state from the most recent refresh.
        state = getButtonState(appInfo);
        if (state == 14) {
            bg = R.drawable.app_bg_big_magic_disable;
            text = "暂无下载";
        } else if (state == 13) {
            bg = R.drawable.app_selector_magic_download;
            text = "开始玩";
            textColor = R.color.app_selector_common_btn_text;
        } else if (state == 10) {
            bg = R.drawable.app_selector_magic_download;
            text = "预约";
            textColor = R.color.app_selector_common_btn_text;
        } else if (state == 11) {
            text = "已预约";
            textColor = R.color.app_selector_text_color_gray;
        } else if (state == 12) {
            bg = R.drawable.app_bg_magic_disable;
            text = "已下架";
        } else if (state == 5 || state == 4) {
            // 5 显示等待文字，4 在 onDraw 中绘制下载进度
            if (state == 5) {
                text = "等待中..";
            } else {
                running = true;
            }
            bg = R.drawable.app_selector_magic_download;
            textColor = R.color.app_selector_common_btn_text;
        } else if (state == 6) {
            bg = R.drawable.app_selector_magic_download;
            text = "继续";
            textColor = R.color.app_selector_common_btn_text;
        } else if (state == 7) {
            bg = R.drawable.app_selector_magic_launcher;
            text = "启动";
            textColor = R.color.app_selector_green;
        } else if (state == 8) {
            // The same state 8 shows either an in-progress label or an install action, depending
            // on whether the installer reports this package as installing.
            if (AppInstaller.getInstance().isInstalling(packageName)) {
                text = "安装中..";
                textColor = R.color.app_selector_gray;
            } else {
                bg = R.drawable.app_selector_magic_download;
                text = "安装";
                textColor = R.color.app_selector_common_btn_text;
            }
        } else if (state == 9) {
            bg = R.drawable.app_selector_magic_download;
            text = "更新";
            textColor = R.color.app_selector_common_btn_text;
        } else {
            bg = R.drawable.app_selector_magic_download;
            text = "下载";
            textColor = R.color.app_selector_common_btn_text;
        }

        setVisibility(View.VISIBLE);
        if (withText) {
            setText(text);
        }
        // A zero id would skip the setter and leave the current colour or background in place.
        if (textColor != 0) {
            setTextColor(getResources().getColorStateList(textColor));
        }
        if (bg != 0) {
            setBackgroundResource(bg);
        }
    }

    @Override
    protected void performAction() {
        // The app is read once into a local. The download path at the end passes this local to
        // DownloadManager.start.
        AppInfo app = appInfo;
        if (null == app) {
            return;
        }
        // Clicks do nothing in states 12 and 14, which refreshState shows with disabled
        // backgrounds.
        if (state == 12 || state == 14) {
            return;
        }
        if (state == 13) {
            if (!UserSession.isLoggedIn()) {
                Navigator.toLogin();
                ToastUtils.show("请先登录");
            } else {
                Navigator.toWebGame(appInfo.getH5Url());
            }
            return;
        }
        // States 10 and 11 both go to orderGame after the same login check.
        if (state == 10 || state == 11) {
            if (!UserSession.isLoggedIn()) {
                Navigator.toLogin();
                ToastUtils.show("请先登录");
            } else {
                orderGame();
            }
            return;
        }
        String fileHash = app.getFileHash();
        String packageName = appInfo.getPackageName();

        DownloadItem item = DownloadLookup.findItem(fileHash);
        // A finished item whose saved file no longer exists is treated as absent, so it ends up
        // null below.
        if (item == null || item.getState() == DownloadItem.DONE && !FileUtils
                .exists(item.getSavePath())) {
            item = DownloadLookup.findItem(fileHash);
            if (item != null && item.getState() == DownloadItem.DONE && !FileUtils
                    .exists(item.getSavePath())) {
                item = null;
            }
        }

        // A click while downloading or waiting pauses the download, but only when an item exists
        // for the hash. Otherwise the click falls through to start.
        if (item != null && (state == 4 || state == 5)) {
            DownloadManager.pause(fileHash);
            return;
        }

        if (state == 9) {
            app = appInfo;
        } else if (state == 7) {
            AppUtils.launchApp(getContext(), packageName);
            return;
        } else if (state == 8) {
            String text = "";
            if (AppInstaller.getInstance().isInstalling(packageName)) {
                text = "正在安装中..";
            } else {
                item = DownloadLookup.findItem(fileHash);
                if (item != null && item.getState() == DownloadItem.DONE &&
                        (FileUtils.exists(item.getSavePath())
                                || FileUtils.exists(AppUtils.convertPath(item.getSavePath())))) {
                    String path = item.getSavePath();
                    if (!FileUtils.exists(path)) {
                        path = AppUtils.convertPath(path);
                    }
                    AppInstaller.getInstance().install(path);
                    return;
                }
                text = "安装文件已删除，请重新下载";
            }
            ToastUtils.show(text);
            return;
        }

        // Reached by states 6 and 9, by 4 and 5 when no item was found, and by every unmatched
        // state.
        DownloadManager.start(app, null, null);
        return;
    }

    /**
     * Returns the state from the last refreshState call that had app data.
     */
    public int getState() {
        return state;
    }

    @Override
    public void refreshState() {
        refreshState(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // running is set only by refreshState for state 4, so no other state draws progress.
        if (appInfo == null || !running) {
            return;
        }

        DownloadItem item = DownloadLookup.findItem(appInfo.getFileHash());

        if (state == 4) {
            int progress = DownloadManager.getProgress(item);
            // Formats the integer progress with a percent sign, so 42 becomes "42%".
            String text = String.format("%d%%", progress);
            int color = getResources().getColor(R.color.common_w4);
            drawProgress(color, progress, text);
        }

        // paint stays null until drawProgress has run with a measured size, so nothing is
        // composited before that.
        if (paint != null && viewWidth > 0 && viewHeight > 0) {
            // The off-screen layer lets the transfer modes below combine only with the rounded
            // rect and bitmaps, not with the button background already on the canvas.
            int saveCount = canvas.saveLayer(progressRect, paint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(progressRect, AppUtils.dp2px(17),
                    AppUtils.dp2px(17), paint);
            paint.setXfermode(srcInMode);
            canvas.drawBitmap(progressBitmap, null, progressRect, paint);
            paint.setXfermode(xorMode);
            canvas.drawBitmap(textBitmap, null, textRect, paint);

            // Resetting the mode keeps the next drawProgress call from painting its bar and text
            // with XOR.
            paint.setXfermode(null);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new size makes drawProgress rebuild its bitmaps on its next call, because they no
        // longer match.
        this.viewWidth = w;
        this.viewHeight = h;

        progressRect = new RectF(0, 0, w, h);
        textRect = new RectF(0, 0, w, h);
    }
}
