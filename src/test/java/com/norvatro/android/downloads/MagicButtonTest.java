/*
 * Tests the magic button's labels through a game's life, and the intent each tap starts. The cases
 * are download, install, launch, queueing, pausing, an update, a deleted file, and an H5 game that
 * needs a login. The private started() reads the application's next started activity intent and
 * returns null when none was started; started(Class) is the inherited overload.
 */
package com.norvatro.android.downloads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.common.download.DownloadTaskRegistry;
import com.norvatro.android.ui.activity.LoginByAccountActivity;
import com.norvatro.android.ui.activity.WebActivity;
import com.norvatro.android.ui.widget.button.BigMagicButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.ui.helper.Navigator;

/** G1: the magic buttons' states and what a tap on each does. */
public class MagicButtonTest extends DownloadsBase {

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void g1_downloadInstallLaunch() {
        BigMagicButton b = downloaded("101");
        // The file on disk is the full 32768 bytes that the label 下载(32.0K) announced.
        assertEquals(32 * 1024, new File(DownloadTaskRegistry.getAllTasks().get(0).getFilePath()).length());

        // Tapping 安装 starts an ACTION_VIEW for a package archive, and the label reads 安装中.. until
        // the system reports the package.
        b.performClick();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        waitFor(() -> "安装中..".contentEquals(b.getText()));

        // Once the package exists with a launcher activity, the label reads 启动. A tap then
        // launches the activity that install registered as pkg + ".Main".
        install("com.example.xingchen", 12);
        waitFor(() -> "启动".contentEquals(b.getText()));
        b.performClick();
        assertEquals("com.example.xingchen.Main", started().getComponent().getClassName());
    }

    /** Downloads beyond two wait their turn; waiting and running ones pause on a tap and go on with the next. */
    @Test
    public void queuePauseResume() throws Exception {
        // Two slow downloads stall at gate and fill the running slots, so game 102's download is
        // queued as 等待中...
        Navigator.startDownload(slowUrl("q1"), "q1");
        Navigator.startDownload(slowUrl("q2"), "q2");
        runService();
        BigMagicButton b = detailButton("102", "下载(32.0K)");
        b.performClick();
        runService();
        waitFor(() -> "等待中..".contentEquals(b.getText()));
        // A tap on a waiting download pauses it, showing 继续. Another tap queues it again instead
        // of running it while both slots are taken.
        b.performClick();
        waitFor(() -> "继续".contentEquals(b.getText()));
        b.performClick();
        runService();
        waitFor(() -> "等待中..".contentEquals(b.getText()));
        // Two permits let both slow downloads finish, which frees slots so the queued 102 runs to
        // completion.
        gate.release(2);
        waitFor(() -> "安装".contentEquals(b.getText()));
    }

    /** An update is fetched, then installed; a deleted package; the H5 game's login gate. */
    @Test
    public void stateRules() {
        // With com.example.longyu at versionCode 20, game 102's detail shows 更新. After the task
        // reaches status 5 the label still reads 更新, and a tap opens the installer.
        install("com.example.longyu", 20);
        BigMagicButton b = detailButton("102", "更新");
        b.performClick();
        runService();
        waitFor(() -> DownloadTaskRegistry.getAllTasks().get(0).getStatus() == 5);
        assertEquals("更新", b.getText().toString());
        b.performClick();
        assertEquals(Intent.ACTION_VIEW, started().getAction());

        BigMagicButton c = downloaded("104");
        // Finds the task by the AppInfo's file hash and deletes its file. The tap then toasts a
        // message and starts no activity.
        new File(DownloadTaskRegistry.getTask(((AppInfo) c.getTag()).getFileHash()).getFilePath()).delete();
        c.performClick();
        assertEquals("安装文件已删除，请重新下载", toast());
        assertEquals(null, started());

        // Game 103 shows 开始玩. While signed out, a tap opens the login screen; once signed in, the
        // same tap opens WebActivity.
        BigMagicButton h5 = detailButton("103", "开始玩");
        h5.performClick();
        started(LoginByAccountActivity.class);
        assertEquals("请先登录", toast());
        login();
        h5.performClick();
        started(WebActivity.class);
    }
}
