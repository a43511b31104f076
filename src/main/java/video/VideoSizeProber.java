/*
 * Reads a video's width, height, rotation and duration on a new thread with
 * MediaMetadataRetriever. It swaps width and height for videos turned a quarter or three quarters,
 * then posts the result to the listener on the main thread. Any failure, including missing
 * metadata, is logged and nothing is posted. The retriever is always released. The constructor
 * starts this work, so building a prober is the whole call.
 */
package video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Reads a video's size (as shown, after rotation) and duration in the background and reports
 * them on the main thread. Nothing is reported when they cannot be read.
 */
public class VideoSizeProber {

    public interface VideoSizeListener {
        void onVideoSizeKnown(float width, float height, float duration);
    }

    public VideoSizeProber(Context context, String url, VideoSizeListener listener) {
        // The handler is bound to the main looper whatever thread builds the prober.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                // The header overload is the one that reads network URLs; no headers are sent.
                retriever.setDataSource(url, new HashMap<>());
                // When width or height is missing, parseFloat gets null and throws, and the catch
                // means nothing is reported.
                float w = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                float h = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A 1920 by 1080 video with rotation 90 is reported as 1080 wide and 1920 high.
                boolean turned = "90".equals(rotation) || "270".equals(rotation);
                // Duration is in milliseconds, and it is 0 when the metadata lacks it.
                float d = duration != null ? Float.parseFloat(duration) : 0;
                handler.post(() -> listener.onVideoSizeKnown(turned ? h : w, turned ? w : h, d));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Failures of release are ignored so they cannot hide a result already posted.
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }).start();
    }
}
