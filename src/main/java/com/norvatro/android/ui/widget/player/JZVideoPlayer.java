/*
 * Stacks its own children in the order they are added, so each later view draws on top: the video,
 * the cover picture, the title bar, a hidden back button, and the play button. The prepared flag
 * connects the steps. It is set once the player is ready and cleared by release. While it is set,
 * start resumes the loaded video instead of loading the path again. Completion, error, detaching
 * and setUpLazy all call release, which brings back the cover and the play button.
 */
package com.norvatro.android.ui.widget.player;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.util.Map;

import common.DensityUtils;

/**
 * Inline video player: a cover picture with a play button over a VideoView. Tapping play (or start())
 * plays the URL given to setUpLazy; tapping the playing video pauses or resumes it.
 */
public class JZVideoPlayer extends FrameLayout {
    private final VideoView videoView;
    private final ImageView thumbImageView;
    private final ImageView startButton;
    private final TextView titleTextView;
    private final ImageView backButton;
    private String url;
    /**
     * Only stored by setPlayPosition and not read anywhere else here.
     */
    private int playPosition = -1;
    /**
     * Tells start whether to resume the loaded video or to load the path again.
     */
    private boolean prepared;

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // VideoView takes focus when made; inside a list's scroll view that scrolled the page to it.
        videoView.setFocusable(false);
        videoView.clearFocus();
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine();
        int pad = DensityUtils.dpToPx(context, 8);
        titleTextView.setPadding(pad, pad, pad, pad);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setPadding(pad, pad, pad, pad);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        // The play button is a square of pad * 6, which is 48 dp.
        addView(startButton, new LayoutParams(pad * 6, pad * 6, Gravity.CENTER));
        startButton.setOnClickListener(v -> start());
        // Before the video is prepared, a tap on it does nothing, so only the play button can
        // start loading.
        videoView.setOnClickListener(v -> {
            if (isPlaying()) {
                pause();
            } else if (prepared) {
                start();
            }
        });
        videoView.setOnPreparedListener(mp -> prepared = true);
        videoView.setOnInfoListener((mp, what, extra) -> {
            // The cover stays visible until the first frame is drawn, so the black area under it
            // never shows while loading.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                thumbImageView.setVisibility(GONE);
            }
            return false;
        });
        videoView.setOnCompletionListener(mp -> release());
        videoView.setOnErrorListener((mp, what, extra) -> {
            release();
            // Returning true marks the error as handled, so VideoView shows no error dialog of its
            // own.
            return true;
        });
    }

    public void setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> headers, String title) {
        // Stops any earlier video before the new URL is stored, so a reused player starts from its
        // cover.
        release();
        this.url = url;
        titleTextView.setText(title);
        // With no URL there is nothing to play, so the play button is hidden.
        startButton.setVisibility(url == null ? GONE : VISIBLE);
    }

    public void start() {
        if (url == null || videoView.isPlaying()) {
            return;
        }
        startButton.setVisibility(GONE);
        // After release the path is set again, which makes playback start over from the beginning.
        if (!prepared) {
            videoView.setVideoPath(url);
        }
        videoView.start();
    }

    public void pause() {
        videoView.pause();
        startButton.setVisibility(url == null ? GONE : VISIBLE);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void release() {
        videoView.stopPlayback();
        prepared = false;
        thumbImageView.setVisibility(VISIBLE);
        startButton.setVisibility(url == null ? GONE : VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching, for example when a list recycles this row, stops playback and frees the
        // player.
        release();
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }
}
