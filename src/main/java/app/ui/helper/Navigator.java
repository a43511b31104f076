package app.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norvatro.android.common.download.DownloadManager;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.GameImageInfo;
import com.norvatro.android.data.entity.JumpInfo;
import com.norvatro.android.data.entity.RebateInfo;
import com.norvatro.android.data.entity.RebateRecordInfo;
import com.norvatro.android.ui.activity.BindPhoneActivity;
import com.norvatro.android.ui.activity.ChargeActivity;
import com.norvatro.android.ui.activity.ChargeDetailActivity;
import com.norvatro.android.ui.activity.ChargeHistoryActivity;
import com.norvatro.android.ui.activity.ChoseSellRoleActivity;
import com.norvatro.android.ui.activity.CommentDetailActivity;
import com.norvatro.android.ui.activity.CommentSubmitActivity;
import com.norvatro.android.ui.activity.DownloadManagerActivity;
import com.norvatro.android.ui.activity.FeedbackActivity;
import com.norvatro.android.ui.activity.GameActsListActivity;
import com.norvatro.android.ui.activity.GameCouponActivity;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.ImagePreviewActivity;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.MainActivity;
import com.norvatro.android.ui.activity.Mp4PlayerActivity;
import com.norvatro.android.ui.activity.MyCommentsActivity;
import com.norvatro.android.ui.activity.MyCouponActivity;
import com.norvatro.android.ui.activity.MyFavorGamesActivity;
import com.norvatro.android.ui.activity.MyGiftListActivity;
import com.norvatro.android.ui.activity.MyMsgActivity;
import com.norvatro.android.ui.activity.MySubscribeGamesActivity;
import com.norvatro.android.ui.activity.MyTransHistoryActivity;
import com.norvatro.android.ui.activity.NewGameSubscribeActivity;
import com.norvatro.android.ui.activity.PlayingGamesActivity;
import com.norvatro.android.ui.activity.RebateActivity;
import com.norvatro.android.ui.activity.RebateApplyActivity;
import com.norvatro.android.ui.activity.RebateHistoryActivity;
import com.norvatro.android.ui.activity.ReportDiscountActivity;
import com.norvatro.android.ui.activity.SearchAppActivity;
import com.norvatro.android.ui.activity.SearchTransGoodsActivity;
import com.norvatro.android.ui.activity.SellActivity;
import com.norvatro.android.ui.activity.ServiceMessagesActivity;
import com.norvatro.android.ui.activity.TimeLimitDiscountActivity;
import com.norvatro.android.ui.activity.TradeDetailActivity;
import com.norvatro.android.ui.activity.UserInfoActivity;
import com.norvatro.android.ui.activity.WebActivity;
import com.norvatro.android.ui.activity.WelfareDetailActivity;
import com.norvatro.framework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import account.UserSession;
import app.core.AppContext;
import app.dialog.ServiceDialog;
import downloader.DownloadItem;

/**
 * Opens the app's screens with the extras each one reads. Callers pass no context: the top
 * activity starts the screen, or the application context with FLAG_ACTIVITY_NEW_TASK.
 */
public class Navigator {

    private static Intent intent(Class<?> cls) {
        return new Intent(context(), cls);
    }

    private static Context context() {
        Activity top = AppContext.getInstance().getTopActivity();
        return top != null ? top : BaseApplication.getInstance();
    }

    private static void start(Intent intent) {
        Context context = context();
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static void start(Class<?> cls) {
        start(intent(cls));
    }

    // ---- account
    public static void toLogin() {
        start(LoginByAccountActivity.class);
    }

    public static void openLogin() {
        toLogin();
    }

    public static void goLogin() {
        toLogin();
    }

    public static void openLoginWithAccount(String username) {
        start(intent(LoginByAccountActivity.class).putExtra("username", username));
    }

    public static void bindPhone() {
        start(BindPhoneActivity.class);
    }

    public static void toBindPhone() {
        bindPhone();
    }

    // Signed out, Mine's header ("立即登录") leads to the login.
    public static void openUserInfo() {
        if (!UserSession.isLogin()) {
            toLogin();
            return;
        }
        start(UserInfoActivity.class);
    }

    // ---- main tabs
    public static void toMainTab(int tab, Bundle extras) {
        Intent intent = intent(MainActivity.class).putExtra("JUMP_TAB_ID", tab);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(intent);
    }

    public static void openGameHall(int tab, Bundle extras) {
        toMainTab(tab, extras);
    }

    // ---- games
    public static void openAppDetailAtTab(String appId, String appName, int tab) {
        start(intent(GameDetailActivity.class)
                .putExtra(GameDetailActivity.EXTRA_APP_ID, appId)
                .putExtra(GameDetailActivity.EXTRA_APP_NAME, appName)
                .putExtra(GameDetailActivity.EXTRA_TAB, tab));
    }

    public static void openAppDetail(String appId, String appName) {
        openAppDetailAtTab(appId, appName, 0);
    }

    public static void openGameDetail(String appId, String appName) {
        openAppDetailAtTab(appId, appName, 0);
    }

    public static void toAppDetail(String appId, String appName) {
        openAppDetailAtTab(appId, appName, 0);
    }

    public static void openApp(String appId, String appName) {
        openAppDetailAtTab(appId, appName, 0);
    }

    public static void openGame(String appId) {
        openAppDetailAtTab(appId, null, 0);
    }

    public static void openSearch() {
        start(SearchAppActivity.class);
    }

    public static void openDownloadManager() {
        start(DownloadManagerActivity.class);
    }

    // Continues the download of that url, or starts one.
    public static void startDownload(String url, String name) {
        for (DownloadItem item : DownloadManager.getDownloadList()) {
            if (TextUtils.equals(item.getUrl(), url)) {
                DownloadManager.start(DownloadManager.toAppInfo(item), null, null);
                return;
            }
        }
        AppInfo app = new AppInfo();
        app.setDownloadUrl(url);
        app.setAppName(name);
        DownloadManager.start(app, null, null);
    }

    public static void openActivityList(String appId) {
        start(intent(GameActsListActivity.class).putExtra(GameActsListActivity.EXTRA_APP_ID, appId));
    }

    public static void playVideo(GameImageInfo info) {
        start(intent(Mp4PlayerActivity.class).putExtra("intent_key_imageinfo", (Parcelable) info));
    }

    public static void previewImages(List<GameImageInfo> images, int position) {
        start(intent(ImagePreviewActivity.class)
                .putExtra("IMAGE_INFOS", new ArrayList<>(images))
                .putExtra("CURRENT_ITEM", position));
    }

    // ---- comments
    public static void toCommentDetail(String appId, String commentId) {
        start(intent(CommentDetailActivity.class)
                .putExtra(CommentDetailActivity.EXTRA_APP_ID, appId)
                .putExtra(CommentDetailActivity.EXTRA_COMMENT_ID, commentId));
    }

    public static void openReply(String appId, int type, String commentId, String hint) {
        start(intent(CommentSubmitActivity.class)
                .putExtra(CommentSubmitActivity.EXTRA_APP_ID, appId)
                .putExtra(CommentSubmitActivity.EXTRA_TYPE, type)
                .putExtra(CommentSubmitActivity.EXTRA_COMMENT_ID, commentId)
                .putExtra(CommentSubmitActivity.EXTRA_HINT, hint));
    }

    // ---- mine
    public static void openMyCoupons(int tab) {
        start(intent(MyCouponActivity.class).putExtra("INTENT_KEY_TABINDEX", tab));
    }

    public static void openMyGifts() {
        start(MyGiftListActivity.class);
    }

    public static void openMyReserves() {
        start(MySubscribeGamesActivity.class);
    }

    public static void openMyFavorites() {
        start(MyFavorGamesActivity.class);
    }

    public static void openCoinCenter() {
        start(ChargeActivity.class);
    }

    public static void openCoinDetail() {
        start(ChargeDetailActivity.class);
    }

    public static void openFeedback() {
        start(FeedbackActivity.class);
    }

    public static void toServiceMessages() {
        start(ServiceMessagesActivity.class);
    }

    public static void openCustomerService() {
        Activity top = AppContext.getInstance().getTopActivity();
        if (top != null) {
            new ServiceDialog(top).show();
        }
    }

    public static void toCustomerService() {
        openCustomerService();
    }

    // Special gifts (type 3) are handed out by customer service.
    public static void openGiftRule() {
        openCustomerService();
    }

    // ---- welfare and rebate
    public static void openWelfareDetail(String configId) {
        start(intent(WelfareDetailActivity.class).putExtra(WelfareDetailActivity.EXTRA_CONFIG_ID, configId));
    }

    public static void toRebate(RebateInfo info, int date) {
        Intent intent = intent(RebateApplyActivity.class).putExtra(RebateApplyActivity.EXTRA_DATE, date);
        if (info != null && info.getApp() != null) {
            intent.putExtra(RebateApplyActivity.EXTRA_APP_ID, info.getApp().getAppId())
                    .putExtra(RebateApplyActivity.EXTRA_APP_NAME, info.getApp().getAppName());
        }
        start(intent);
    }

    public static void openRebateDetail(RebateRecordInfo record) {
        start(intent(RebateApplyActivity.class).putExtra(RebateApplyActivity.EXTRA_RECORD, record));
    }

    public static void openRebateHistory() {
        start(RebateHistoryActivity.class);
    }

    public static void openRebateRecords() {
        openRebateHistory();
    }

    // ---- trading
    public static void openGoodsDetail(int goodsId) {
        start(intent(TradeDetailActivity.class).putExtra("goods_id", goodsId));
    }

    public static void toGoodsDetail(int goodsId) {
        openGoodsDetail(goodsId);
    }

    public static void openGoodsSearch() {
        start(SearchTransGoodsActivity.class);
    }

    public static void openMyTrade() {
        start(MyTransHistoryActivity.class);
    }

    public static void openSellRole() {
        start(ChoseSellRoleActivity.class);
    }

    public static void openSellGoods(String appId) {
        start(intent(ChoseSellRoleActivity.class).putExtra("toappid", appId));
    }

    public static void openSell(String appName, String icon, String appId, String altId, String nickname) {
        start(intent(SellActivity.class)
                .putExtra(SellActivity.EXTRA_APP_NAME, appName)
                .putExtra(SellActivity.EXTRA_ICON, icon)
                .putExtra(SellActivity.EXTRA_APP_ID, appId)
                .putExtra(SellActivity.EXTRA_ALT_ID, altId)
                .putExtra(SellActivity.EXTRA_NICKNAME, nickname));
    }

    // ---- web pages
    private static void openWebPage(String url, String title, String content) {
        start(intent(WebActivity.class)
                .putExtra(WebActivity.EXTRA_URL, url)
                .putExtra(WebActivity.EXTRA_TITLE, title)
                .putExtra(WebActivity.EXTRA_CONTENT, content));
    }

    public static void openUrl(String url) {
        openWebPage(url, null, null);
    }

    public static void openUrl(String url, String type) {
        openUrl(url);
    }

    public static void openActivity(String url, String type) {
        openUrl(url);
    }

    public static void openWeb(String url) {
        openUrl(url);
    }

    public static void openWebPage(String url) {
        openUrl(url);
    }

    public static void toWebGame(String url) {
        openUrl(url);
    }

    public static void openH5(String url) {
        openUrl(url);
    }

    // ---- jumps from server data (banners, entrances, messages). content carries the id or tab.
    // 401-404 are the Mine page's own entries, which it opens itself.
    public static void jump(JumpInfo info) {
        if (info == null) {
            return;
        }
        String content = info.getContent();
        switch (info.getType()) {
            case 1:
                openAppDetail(content, info.getTitle());
                break;
            case 2:
                toMainTab(TextUtils.isEmpty(content) || !TextUtils.isDigitsOnly(content) ? 0 : Integer.parseInt(content), null);
                break;
            case 3: // a web page: its url, or else the html content
                if (!TextUtils.isEmpty(info.getUrl()) || !TextUtils.isEmpty(content)) {
                    openWebPage(info.getUrl(), info.getTitle(), content);
                }
                break;
            case 4:
                start(TimeLimitDiscountActivity.class);
                break;
            case 5:
                start(RebateActivity.class);
                break;
            case 6:
                start(MyMsgActivity.class);
                break;
            case 7:
                openMyGifts();
                break;
            case 8:
                start(NewGameSubscribeActivity.class);
                break;
            case 9:
                start(PlayingGamesActivity.class);
                break;
            case 10:
                start(MyCommentsActivity.class);
                break;
            case 11:
                start(ChargeHistoryActivity.class);
                break;
            case 12:
                start(intent(GameCouponActivity.class).putExtra(GameCouponActivity.EXTRA_APP_ID, content));
                break;
            case 13:
                start(intent(ReportDiscountActivity.class).putExtra("toappid", content));
                break;
            case 305:
                openCustomerService();
                break;
            default:
                break;
        }
    }

    public static void openJump(JumpInfo info) {
        jump(info);
    }

    // Runs the jump, then lets the caller refresh what it showed.
    public static void handleAction(JumpInfo info, Runnable onDone) {
        jump(info);
        if (onDone != null) {
            onDone.run();
        }
    }
}
