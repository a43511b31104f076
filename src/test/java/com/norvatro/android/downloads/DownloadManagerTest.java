/*
 * Tests the download manager screen and downloading in the background. Each test opens the manager
 * from the home page's download icon and drives downloads through DownloadsBase. downloaded gives
 * a finished 32 KB package, slowUrl with gate gives a 128 KB one that stalls partway, and
 * runService runs DownloadService on the intents the app started. Assertions read the screen text,
 * the task registry, the database and the file on disk.
 */
package com.norvatro.android.downloads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.common.download.DownloadDao;
import com.norvatro.android.common.download.DownloadService;
import com.norvatro.android.common.download.DownloadTaskRegistry;
import com.norvatro.android.ui.activity.DownloadManagerActivity;
import com.norvatro.android.ui.widget.button.BigMagicButton;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.ui.helper.Navigator;
import downloader.DownloadItem;

/** G3 the download manager screen, G4 downloading in DownloadService with its notification. */
public class DownloadManagerTest extends DownloadsBase {

    /** The download manager, opened from the home page's download icon. */
    private DownloadManagerActivity manager() {
        main.findViewById(R.id.iv_download).performClick();
        DownloadManagerActivity m = next(DownloadManagerActivity.class);
        waitFor(() -> true);
        return m;
    }

    @Test
    public void g3_listAndDelete() {
        BigMagicButton b = downloaded("104");
        // One finished download makes the home page's count read 1.
        assertEquals("1", ((android.widget.TextView) main.findViewById(R.id.tv_download_count)).getText().toString());

        DownloadManagerActivity m = manager();
        String s = screen(m);
        // A complete 32 KB package shows 100% and 32.0K/32.0K.
        assertTrue(s, s.contains("我的下载") && s.contains("萌宠物语") && s.contains("100%") && s.contains("32.0K/32.0K")
                && s.contains("下载完成") && s.contains("安装"));
        // The task is captured before deletion so its file path and id can still be checked once
        // it has left the registry. Deleting must remove the row, the file, the registry entry and
        // the database record.
        DownloadItem item = DownloadTaskRegistry.getAllTasks().get(0);
        m.findViewById(R.id.app_ib_delete).performClick();
        View dialog = dialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("是否删除该游戏？"));
        tap(dialog, "确认");
        waitFor(() -> !screen(m).contains("萌宠物语"));
        assertFalse(new File(item.getFilePath()).exists());
        assertTrue(DownloadTaskRegistry.getAllTasks().isEmpty());
        assertTrue(DownloadDao.getInstance().query("_id=?", new String[]{"" + item.getId()}, null).isEmpty());
    }

    @Test
    public void g4_backgroundDownloadWithNotification() throws Exception {
        downloaded("104"); // a finished download is not named in the notification
        Navigator.startDownload(slowUrl("bg"), "后台游戏");
        DownloadService service = runService();
        DownloadManagerActivity m = manager();
        // The slow server sends the first quarter at once (32 KB of 128 KB), giving 25%. After the
        // looper clock moves 1 s, the server's extra 2 KB arrives: 34 KB of 128 KB is 26.5%, shown
        // as 26%, and a speed line such as 2.0K/s appears.
        waitFor(() -> screen(m).contains("25%"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the clock the download's speed is taken by
        waitFor(() -> screen(m).contains("26%") && screen(m).contains("34.0K/128.0K") && screen(m).matches("(?s).*\\n\\d+\\.\\dK/s\\n.*"));
        // While the slow download runs, the service is in the foreground. Its notification is
        // titled 正在下载, names only that download, and uses channel jiaozi_chl_01.
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("正在下载", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("后台游戏", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("jiaozi_chl_01", n.getChannelId());

        // Releases the server thread blocked in gate.acquire, so the rest of the file is sent.
        gate.release();
        // Passes only when 下载完成 appears at two different indexes, meaning both rows are finished.
        waitFor(() -> screen(m).indexOf("下载完成") != screen(m).lastIndexOf("下载完成")); // both rows
        // With nothing left running, the service has left the foreground and dropped its
        // notification.
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    /** A download paused mid-way goes on from where it stopped, to the same bytes. */
    @Test
    public void pauseMidTransferResumes() throws Exception {
        Navigator.startDownload(slowUrl("pr"), "续传游戏");
        runService();
        DownloadManagerActivity m = manager();
        // The only task, because freshDevice empties the registry.
        DownloadItem item = DownloadTaskRegistry.getAllTasks().get(0);
        // Strictly more than SLOW_SIZE / 4 (32768) is reached only after the extra 2 KB that
        // follows the 1 s pause. At that point the server is holding the connection on gate, and
        // the pause lands mid-transfer.
        waitFor(() -> item.getDownloadedSize() > SLOW_SIZE / 4);
        View button = m.findViewById(R.id.app_btn_magic);
        button.performClick();
        // Releasing gate after the pause lets the old server thread end. The kept file must still
        // be partial: more than 32 KB and less than 128 KB.
        gate.release();
        waitFor(() -> screen(m).contains("继续"));
        long kept = new File(item.getFilePath()).length();
        assertTrue(kept + "", kept > SLOW_SIZE / 4 && kept < SLOW_SIZE);

        // The second tap resumes the download and the service is run again. The server's Range
        // branch sends the remaining bytes without stalling, so the file must end byte-for-byte
        // equal to SLOW_BODY.
        button.performClick();
        runService();
        waitFor(() -> screen(m).contains("下载完成"));
        assertArrayEquals(SLOW_BODY, Files.readAllBytes(new File(item.getFilePath()).toPath()));
    }
}
