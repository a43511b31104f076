/*
 * Covers screens and services at the edges of the app: feedback and discount reports with image
 * upload, the customer-service dialog, the share sheet and QR save, web pages opened from login
 * and jumps, the debug environment switch, video playback with caching, the screenshot preview,
 * and the remote config and service notice. item() and pickImage() are the shared steps. The first
 * lays out a RecyclerView so its rows exist; the second answers the gallery request with a temp
 * file of a given size. Results are read from toasts, dialogs, started intents, shadowed WebView
 * and VideoView state, and server.reports(), which the regex checks search.
 */
package com.norvatro.android.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.norvatro.android.AppTest;
import com.norvatro.android.R;
import com.norvatro.android.data.entity.GameImageInfo;
import com.norvatro.android.data.entity.JumpInfo;
import com.norvatro.android.ui.activity.DebugActivity;
import com.norvatro.android.ui.activity.FeedbackActivity;
import com.norvatro.android.ui.activity.GameDetailActivity;
import com.norvatro.android.ui.activity.ImagePreviewActivity;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.Mp4PlayerActivity;
import com.norvatro.android.ui.activity.ReportDiscountActivity;
import com.norvatro.android.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGestureDetector;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.AppConstants;
import app.dialog.ShareDialog;
import app.presenter.AppConfigPresenter;
import app.presenter.FeedbackPresenter;
import app.presenter.ServiceNoticeRequest;
import app.ui.helper.Navigator;
import app.ui.helper.ServiceManager;
import config.AgreementUrls;
import config.AppConfig;
import json.JsonParser;

/** Jobs K1-K3, L1, L3, M1, N1, N2, O3: feedback, support, sharing, web pages, debug, media, remote config. */
public class MiscTest extends AppTest {

    /**
     * Measures the list and lays it out in a 1000-pixel square so rows are bound, then returns the
     * child at that position; before layout, a RecyclerView has no children.
     */
    private static View item(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        return rv.getChildAt(position);
    }

    /** Picks a gallery image (size bytes) through the add tile of list. */
    private static void pickImage(Activity a, int list, int size) throws Exception {
        // The add tile is the last item of the upload list; clicking its image raises a gallery
        // pick.
        RecyclerView rv = a.findViewById(list);
        item(rv, rv.getAdapter().getItemCount() - 1).findViewById(R.id.iv_pic).performClick();
        // Writes size zero bytes to a temp PNG; with size 0 the file is empty, which the checks
        // test relies on.
        File f = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        // The pick request is answered by hand with RESULT_OK and the file's URI, in the form a
        // gallery result takes.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /**
     * The test server's base URL, read from the norvatro.server system property.
     */
    private static String base() {
        return System.getProperty("norvatro.server");
    }

    // ---------------------------------------------------------------- K feedback, service, report

    @Test
    public void k1_feedbackWithImage() throws Exception {
        Navigator.openFeedback();
        FeedbackActivity a = next(FeedbackActivity.class);
        pickImage(a, R.id.rv_upload, 64);
        type(a, R.id.et_content, "k1 闪退了");
        type(a, R.id.et_contact, "13800000001");
        a.findViewById(R.id.btn_submit).performClick();
        // Success closes the form; the toast and the server's report log are checked after that.
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
        // The report must hold the text and, after it, an imageurl under files, so the image was
        // uploaded and linked in the same report.
        assertTrue(server.reports().matches(".*k1 闪退了.*imageurl.*files.*"));
    }

    @Test
    public void k1_feedbackSentAgainWithoutItsImage() {
        // A mutable list that the view hands out, so it can be emptied between the two submits.
        List<String> images = new ArrayList<>(Arrays.asList(base() + "/files/k1.png"));
        int[] sent = new int[1];
        FeedbackPresenter p = new FeedbackPresenter(new FeedbackPresenter.FeedbackView() {
            public boolean isViewActive() {
                return true;
            }

            public void showLoading() {
            }

            public List<String> getImagePaths() {
                return images;
            }

            public void onSubmitSuccess() {
                sent[0]++;
            }

            public void onSubmitFailed() {
            }
        });
        p.submitFeedback("13800000003", "k1 first");
        waitFor(() -> sent[0] == 1);
        // With the paths cleared, the second submit has no image and must not carry the first
        // one's URL.
        images.clear();
        p.submitFeedback("13800000003", "k1 second");
        waitFor(() -> sent[0] == 2);
        // [^}]* keeps each match inside one report object, so an imageurl counts only for the
        // report it belongs to.
        assertTrue(server.reports().matches(".*k1 first[^}]*imageurl.*"));
        assertFalse(server.reports().matches(".*k1 second[^}]*imageurl.*"));
    }

    @Test
    public void k1_feedbackChecksAndFailureStayOpen() throws Exception {
        Navigator.openFeedback();
        FeedbackActivity a = next(FeedbackActivity.class);
        // With nothing filled in, the contact is checked first, then the content.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入联系方式", toast());
        type(a, R.id.et_contact, "13800000002");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", toast());
        // an empty picture is refused by the server: the reason shows, the form stays open
        pickImage(a, R.id.rv_upload, 0);
        type(a, R.id.et_content, "k1 empty image");
        a.findViewById(R.id.btn_submit).performClick();
        // The server's refusal reason shows as a toast.
        waitFor(() -> "图片为空".equals(toast()));
        settle(300);
        // After 300 ms the form is still open, and nothing was stored for this text.
        assertFalse(a.isFinishing());
        assertFalse(server.reports().contains("k1 empty image"));
    }

    @Test
    public void k2_customerServiceFromFeedback() {
        Navigator.openFeedback();
        FeedbackActivity a = next(FeedbackActivity.class);
        // The refresh loads the service info the dialog shows; the tap waits until
        // AppConfig.serviceInfo is set.
        ServiceManager.getInstance().refresh();
        waitFor(() -> AppConfig.serviceInfo != null);
        a.findViewById(R.id.tv_photo_tag).performClick();
        Dialog d = dialog();
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("QQ：800100200") && shown.contains("电话：400-100-2000"));
        // The phone button opens the dialer with the number rather than calling it.
        d.findViewById(R.id.bt_phone).performClick();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-100-2000", dial.getDataString());
        d.findViewById(R.id.tv_close).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void k3_reportDiscountLink() {
        // Jump type 13 with the game id as content opens the report screen for that game.
        JumpInfo jump = new JumpInfo();
        jump.setType(13);
        jump.setContent("101");
        Navigator.jump(jump);
        ReportDiscountActivity a = next(ReportDiscountActivity.class);
        type(a, R.id.ed_link, "http://example.com/k3-cheap");
        a.findViewById(R.id.tv_commit).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
        // The report carries the game id and the link exactly as typed.
        assertTrue(server.reports().matches(".*\"toappid\":\"101\",\"url\":\"http://example.com/k3-cheap\".*"));
    }

    @Test
    public void k3_reportNeedsLinkOrImage() throws Exception {
        // Opened directly, with the game id in the toappid extra.
        ReportDiscountActivity a = launch(ReportDiscountActivity.class, new Intent().putExtra("toappid", "102"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_warn).getVisibility());
        a.findViewById(R.id.tv_commit).performClick();
        // Submitting with neither a link nor an image shows the warning instead of sending.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_warn).getVisibility());
        assertEquals("请填写低折扣链接或上传截图", ((TextView) a.findViewById(R.id.tv_warn)).getText().toString());
        pickImage(a, R.id.rv_upload, 32);
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.tv_warn).getVisibility());
        waitFor(a::isFinishing);
        // photolist is a JSON array held as a string, so its quotes arrive escaped in the report;
        // the pattern matches its first entry starting with http.
        assertTrue(server.reports().matches(".*\"toappid\":\"102\",\"photolist\":\"\\[\\\\\"http.*"));
    }

    // ---------------------------------------------------------------- L share, web pages

    @Test
    public void l1_shareAndSaveQrCode() {
        Navigator.openAppDetail("101", "星辰传说");
        GameDetailActivity a = next(GameDetailActivity.class);
        // Waits for the game's description, so the detail has loaded before the share sheet opens.
        waitFor(() -> screen(a).contains("经典回合制仙侠"));
        a.findViewById(R.id.tv_title_text_btn).performClick();
        ShareDialog dialog = (ShareDialog) dialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layout_qr_code).getVisibility());
        RecyclerView rv = dialog.findViewById(R.id.recycler_view);
        // The first share target's text is "微信" followed by a line break.
        assertEquals("微信\n", texts(item(rv, 0)));
        View qr = dialog.findViewById(R.id.iv_qr_code);
        // The QR view is laid out at 100 by 100 so it has a size when the long press saves it.
        qr.measure(0, 0);
        qr.layout(0, 0, 100, 100);
        qr.performLongClick();
        assertTrue(toast(), toast().startsWith("已保存二维码图片"));
        // the share is handed over to WeChat: the sheet closes
        item(rv, 0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void l3_licenceFromLogin() {
        Navigator.toLogin();
        LoginByAccountActivity login = next(LoginByAccountActivity.class);
        login.findViewById(R.id.tv_register_licence).performClick();
        WebActivity web = next(WebActivity.class);
        WebView view = web.findViewById(R.id.web_view);
        // The licence link must open a WebActivity that loads the licence URL.
        assertEquals(AgreementUrls.getLicenceUrl(), shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void l3_jumpWithHtmlShowsTitleAndContent() {
        JumpInfo jump = new JumpInfo();
        // Type 3 with HTML content: the title shows on the screen, and the content is loaded as
        // data rather than as a URL.
        jump.setType(3);
        jump.setTitle("活动规则");
        jump.setContent("<p>每日签到</p>");
        Navigator.jump(jump);
        WebActivity web = next(WebActivity.class);
        assertTrue(screen(web).contains("活动规则"));
        assertEquals("<p>每日签到</p>", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
    }

    // ---------------------------------------------------------------- M debug

    @Test
    public void m1_switchEnvironment() {
        DebugActivity a = launch(DebugActivity.class, null);
        try {
            // the current environment is checked on opening without switching
            assertTrue(((RadioButton) a.findViewById(R.id.rbtn_url_online)).isChecked());
            // The version code and name as shown, each followed by a line break.
            assertEquals("99\n1.0\n", texts(a.findViewById(R.id.tv_version_code)) + texts(a.findViewById(R.id.tv_version_name)));
            // Opening the screen must not switch anything, so no toast has been shown yet.
            assertNull(ShadowToast.getLatestToast());
            a.findViewById(R.id.rbtn_url_test).performClick();
            // The test button sets env 2, and the API URL moves to the test path on the same
            // server.
            assertEquals(2, AgreementUrls.getEnv());
            assertEquals(base() + "/test/api", AgreementUrls.getApiUrl());
            assertEquals("已切换环境，即将关闭，请重新打开App", toast());
            // the app closes 3 s later (not run here: it ends the process)
            assertEquals(Duration.ofSeconds(3), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime()
                    .minus(Duration.ofMillis(SystemClock.uptimeMillis())));
        } finally {
            // The environment goes back to 0 even if an assert fails, so later tests run against
            // the online setting.
            AgreementUrls.setEnv(0);
        }
    }

    // ---------------------------------------------------------------- N media

    @Test
    public void n1_playVideoIsCached() {
        String url = base() + "/files/v102.mp4"; // the seed's video of game 102
        // Only videourl is set, parsed from JSON.
        GameImageInfo info = JsonParser.fromJsonClass("{\"videourl\":\"" + url + "\"}", GameImageInfo.class);
        Navigator.playVideo(info);
        Mp4PlayerActivity a = next(Mp4PlayerActivity.class);
        assertEquals(url, shadowOf((VideoView) a.findViewById(R.id.video_view)).getVideoPath());
        File cache = new File(a.getCacheDir(), "video-cache");
        // The first play caches the file; names ending in .tmp are still being written, so the
        // wait is for a finished file.
        waitFor(() -> cache.list((d, name) -> !name.endsWith(".tmp")).length > 0);
        Navigator.playVideo(info);
        Mp4PlayerActivity again = next(Mp4PlayerActivity.class);
        String path = shadowOf((VideoView) again.findViewById(R.id.video_view)).getVideoPath();
        // The second play must use the cached copy, whose path lies under the cache directory.
        assertTrue(path, path.startsWith(cache.getPath()));
        // without a video url the player closes at once
        assertTrue(launch(Mp4PlayerActivity.class, new Intent().putExtra("intent_key_imageinfo", (android.os.Parcelable) new GameImageInfo())).isFinishing());
    }

    @Test
    public void n2_previewScreenshots() {
        List<GameImageInfo> images = Arrays.asList(
                JsonParser.fromJsonClass("{\"imgurl\":\"" + base() + "/img/p1.png\"}", GameImageInfo.class),
                JsonParser.fromJsonClass("{\"imgurl\":\"" + base() + "/img/p2.png\"}", GameImageInfo.class),
                JsonParser.fromJsonClass("{\"imgurl\":\"" + base() + "/img/p3.png\"}", GameImageInfo.class));
        // Opens at index 1, which shows as "2/3".
        Navigator.previewImages(images, 1);
        ImagePreviewActivity a = next(ImagePreviewActivity.class);
        assertTrue(screen(a).contains("2/3"));
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Moving to index 2 shows "3/3".
        pager.setCurrentItem(2);
        assertTrue(screen(a).contains("3/3"));
        // The pager is measured at exactly 1000 by 1000 so its page views exist; the last child is
        // then taken as the photo's page.
        int exactly = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        pager.measure(exactly, exactly);
        pager.layout(0, 0, 1000, 1000);
        View photo = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.pv);
        // a tap on the photo (Robolectric's GestureDetector takes no events: hand it the tap)
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 500, 0);
        photo.dispatchTouchEvent(tap);
        shadowOf(ShadowGestureDetector.getLastActiveDetector()).getOnDoubleTapListener().onSingleTapConfirmed(tap);
        // A confirmed single tap on the photo closes the preview.
        assertTrue(a.isFinishing());
    }

    // ---------------------------------------------------------------- O3 remote config, notice, launch jump

    @Test
    public void o3_configNoticeAndLaunchJump() {
        // Both values are nulled first, so the wait can only pass once the refresh has set them
        // again.
        AppConfig.serviceInfo = null;
        AppConstants.searchHint = null;
        ServiceManager.getInstance().refresh();
        waitFor(() -> AppConfig.serviceInfo != null && AppConstants.searchHint != null);
        assertEquals("800100200", AppConfig.serviceInfo.getQq());
        assertEquals("搜索游戏名称", AppConstants.searchHint);
        // the caller-side config load (AppConfigPresenter): the view's loading ends, the config is applied
        AppConfig.serviceInfo = null;
        // Reset so that any toast raised by this load, such as an error, would be seen below.
        ShadowToast.reset();
        boolean[] done = new boolean[1];
        new AppConfigPresenter(new AppConfigPresenter.AppConfigView() {
            public void onRequestStart() {
            }

            public void onLoadComplete() {
                done[0] = true;
            }
        }).loadConfig();
        waitFor(() -> done[0] && AppConfig.serviceInfo != null);
        // No toast means the load reported no error.
        assertNull(ShadowToast.getLatestToast());

        JsonObject notice = new JsonObject();
        // The notice carries the about-page URL; the request should open it in a WebActivity.
        notice.addProperty("url", AgreementUrls.getAboutUrl());
        server.setServiceNotice(notice);
        try {
            new ServiceNoticeRequest(ServiceManager.getInstance()).loadJumpUrl();
            waitFor(() -> { // the reply, then the jump 1.3 s later
                // Each poll moves the looper clock on by 100 ms, so the delayed jump is reached
                // without real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            });
            WebActivity web = next(WebActivity.class);
            assertEquals(AgreementUrls.getAboutUrl(), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        } finally {
            // The notice is cleared even on failure, so later tests get none.
            server.setServiceNotice(null);
        }
    }
}
