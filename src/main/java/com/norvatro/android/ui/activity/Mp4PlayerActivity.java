/*
 * Full-screen player for the video URL carried in a GameImageInfo intent extra. onCreate closes
 * the screen when there is no URL. It asks VideoSizeProber for the video size so a portrait screen
 * can switch to landscape for wide videos, then plays the URL in the bound VideoView through a
 * caching VideoProxy. A one-second loop posted on the view records the position in savedPosition
 * while isStopped is false; onStop sets isStopped to end the loop, and onResume seeks back to the
 * recorded position. The screen finishes itself when playback completes.
 */
package com.norvatro.android.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;

import video.VideoProxy;

import com.norvatro.android.common.base.BaseMvpActivity;
import com.norvatro.android.data.entity.GameImageInfo;

import mvp.MvpPresenter;

import video.VideoSizeProber;

import app.binding.Mp4PlayerActivityBinding;

import util.ToastUtils;

public class Mp4PlayerActivity extends BaseMvpActivity {
    MediaController mediaController; // 视频控制器
    private Mp4PlayerActivityBinding binding;
    private GameImageInfo videoInfo; // 视频信息
    /**
     * Milliseconds from VideoView.getCurrentPosition, sampled once a second, so a resume can land
     * up to about a second before where playback really was.
     */
    private int savedPosition; // 记录播放位置
    private boolean isStopped; // 是否已停止播放

    // 周期性更新播放位置的Runnable
    private Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            // Once isStopped turns true, the next run neither records nor reposts, which ends the
            // loop.
            if (!isStopped) {
                savedPosition = binding.videoView.getCurrentPosition(); // 保存当前播放位置
                schedulePositionUpdate(); // 继续下次定时任务
            }
        }
    };

    // 启动定时更新播放位置任务
    private void schedulePositionUpdate() {
        isStopped = false;
        // Removing the pending callback first keeps a single loop alive when this is called from
        // both onCreate and onResume.
        binding.videoView.removeCallbacks(positionUpdater); // 移除旧的回调
        binding.videoView.postDelayed(positionUpdater, 1000); // 1秒后执行
    }

    // 创建内容视图
    @Override
    protected View createContentView() {
        binding = Mp4PlayerActivityBinding.inflate(getLayoutInflater()); // 通过ViewBinding获取布局引用
        return binding.getRoot(); // 返回根视图
    }

    // 创建Presenter（MVP模式本页不用，返回null）
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    // 页面创建时调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); // 全屏
        videoInfo = getIntent().getParcelableExtra("intent_key_imageinfo"); // 获取视频信息
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getVideoUrl())) {
            finish(); // 没有视频地址则关闭页面
            return;
        }
        // A failure in the probe is caught and logged, so playback below still starts, just
        // without the orientation change.
        try {
            // 通过VideoSizeProber探测视频尺寸，判断横竖屏
            new VideoSizeProber(Mp4PlayerActivity.this, videoInfo.getVideoUrl(), new VideoSizeProber.VideoSizeListener() {
                @Override
                public void onVideoSizeKnown(float videoWidth, float videoHeight, float videoDuration) {
                    Log.d("VideoSize", "视频的宽：  " + videoWidth);
                    Log.d("VideoSize", "视频的高：  " + videoHeight);
                    int currentOrientation = getResources().getConfiguration().orientation;
                    // Only a portrait screen is switched, and only for videos at least as wide as
                    // they are tall. A 1920 by 1080 video turns the screen landscape, a 720 by
                    // 1280 video leaves it portrait, and a landscape screen is never changed.
                    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                        if (videoWidth >= videoHeight) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaController = new MediaController(this); // 创建控制器
        String videoUrl = videoInfo.getVideoUrl(); // 获取视频地址
        // The proxy built below caps its cache at 200 * 1024 * 1024 = 209,715,200 bytes (200 MiB)
        // and 20 files.
        if (TextUtils.isEmpty(videoUrl)) return;
        // 使用代理缓存视频
        String proxyUrl = new VideoProxy.Builder(this)
                .maxCacheSize(200 * 1024 * 1024) // 缓存大小
                .maxCacheFilesCount(20) // 缓存文件数量
                .build()
                .getProxyUrl(videoUrl);
        // 设置视频路径
        binding.videoView.setVideoPath(proxyUrl);
        // 为VideoView设置媒体控制器
        binding.videoView.setMediaController(mediaController);
        // 设置播放器监听
        setupPlayerListeners();
        binding.videoView.seekTo(0); // 设置从头开始播放
        binding.videoView.requestFocus(); // 获取焦点
        binding.videoView.start(); // 开始播放
        schedulePositionUpdate(); // 启动进度更新
    }

    // 设置VideoView各种监听器
    private void setupPlayerListeners() {
        // 视频准备好后的回调
        binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
            }
        });
        // 视频播放完成回调，自动关闭页面
        binding.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Mp4PlayerActivity.this.finish();
            }
        });
        // 播放出错回调，提示用户
        binding.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.show("无法加载该视频");
                // Returning false marks the error as not handled here, which leaves the player's
                // own error handling to run after the toast.
                return false;
            }
        });
        // 播放状态变化（如缓冲）监听，显示/隐藏进度条
        binding.videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // 缓冲开始，显示进度条
                        binding.progressBar.setVisibility(View.VISIBLE);
                        break;
                    // BUFFERING_END falls through to VIDEO_RENDERING_START, so either event hides
                    // the progress bar; any other code changes nothing.
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // 缓冲结束或开始渲染，隐藏进度条
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        binding.progressBar.setVisibility(View.GONE);
                        break;
                }
                return false;
            }
        });
    }

    // 页面恢复时调用，恢复播放
    @Override
    protected void onResume() {
        super.onResume();
        // A position of 0 skips the restart. That is the case on the first onResume right after
        // onCreate, because the loop has not recorded anything yet.
        if (savedPosition > 0 && binding.videoView != null) {
            binding.videoView.seekTo(savedPosition); // 跳到上次播放位置
            binding.videoView.start(); // 继续播放
            schedulePositionUpdate(); // 启动定时更新
        }
    }

    // 页面停止时调用，打印当前播放位置
    @Override
    protected void onStop() {
        // Setting the flag before super.onStop ends the position loop, and the last recorded value
        // is kept for onResume.
        isStopped = true;
        Log.e("player", savedPosition + "");
        super.onStop();
    }
}
