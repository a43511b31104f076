/*
 * Drives video auto-play in an app list by giving VideoAutoPlayHelper the list's visible rectangle
 * and telling it about scroll, visibility and lifecycle changes. Once the view exists,
 * setupRecycler installs the view pool, posts a one-time rectangle registration and attaches a
 * scroll listener. Hide and show, pager hints, pause, resume and fresh data all go through
 * updateExposure, which either pauses at once or posts a play request.
 */
package com.norvatro.android.common.base;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.CommonListInfo;

import app.adapter.AppListAdapter;
import app.ui.helper.Navigator;
import app.ui.helper.VideoAutoPlayHelper;

import recycler.RecyclerPoolProvider;

public abstract class AppListFragment<P extends BaseListPresenter> extends BaseListFragment<P, AppInfo> {

    /**
     * Refresh header margin from setRefreshTopMargin. reportExposure subtracts it from the top of
     * the registered rectangle.
     */
    private int topOffset;
    /**
     * Last value from onHiddenChanged, false until that is first called. onResume and
     * onRefreshLoaded read it so a hidden list stays paused.
     */
    private boolean hidden;

    @Override
    protected AppListAdapter createAdapter() {
        return new AppListAdapter().setShowVideo(true);
    }

    protected void setupRecycler() {
        // With no recyclerView, neither exposure nor scroll handling is set up.
        if (recyclerView != null) {
            recyclerView.setRecycledViewPool(RecyclerPoolProvider.get());

            reportExposure();

            attachScrollListener();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecycler();
    }

    // Registers the visible area of the list with the auto-play helper once laid out
    private void reportExposure() {
        // Posted so the measurement runs after layout, once size and window position are known.
        // The rectangle is stored only when the helper has none for this list, so a later
        // topOffset change does not move an area that is already registered.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = VideoAutoPlayHelper.getInstance().getRect(recyclerView);
                if (rect == null) {
                    int[] location = new int[2];
                    recyclerView.getLocationInWindow(location);
                    // Example: a list at window y 200 with topOffset 50 and height 1000 gives top
                    // 250 and bottom 1200, which is the list's full area below the margin.
                    int top = location[1] + topOffset;
                    int right = recyclerView.getWidth() + 0;
                    int bottom = top + recyclerView.getHeight() - topOffset;
                    rect = new Rect(0, top, right, bottom);
                    VideoAutoPlayHelper.getInstance().setRect(recyclerView, rect);
                }
            }
        });
    }

    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state acts. When a drag or fling ends, autoPlay runs for the list
                // as it now sits.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        VideoAutoPlayHelper.getInstance().autoPlay(recyclerView);
                        break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Horizontal-only movement is ignored. Any vertical movement passes its signed
                // distance to autoPause.
                if (dy != 0) {
                    VideoAutoPlayHelper.getInstance().autoPause(recyclerView, dy);
                }
            }
        });
    }

    private void updateExposure(boolean isPlaying) {
        // This can run before the view exists, for example from setUserVisibleHint, so a missing
        // list is skipped.
        if (recyclerView == null) {
            return;
        }

        if (!isPlaying) {
            VideoAutoPlayHelper.getInstance().pauseVideo(recyclerView);
        } else {
            // Playing is posted so it runs after any pending layout of new or moved items, while
            // pausing happens immediately.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    VideoAutoPlayHelper.getInstance().autoPlay(recyclerView);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        this.hidden = hidden;

        updateExposure(!hidden);
    }

    @Override
    public void setRefreshTopMargin(int margin) {
        super.setRefreshTopMargin(margin);
        topOffset = margin;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        updateExposure(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();

        updateExposure(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment, or a pager page the user does not see, stays paused on resume. hidden
        // is tracked by onHiddenChanged.
        if (!hidden && getUserVisibleHint()) {
            updateExposure(true);
        }
    }

    @Override
    public void onRefreshLoaded(CommonListInfo<AppInfo> listInfo, boolean isEnd) {
        super.onRefreshLoaded(listInfo, isEnd);

        // New items are laid out by now, so playback is restarted for them, unless the list is
        // hidden or not the pager page shown.
        if (!hidden && getUserVisibleHint() && isResumed()) {
            updateExposure(true);
        }
    }

    @Override
    public void onItemClick(int index, AppInfo data) {
        // A null item is ignored.
        if (data != null) {
            Navigator.openAppDetail(data.getAppId(), data.getAppName());
        }
    }
}
