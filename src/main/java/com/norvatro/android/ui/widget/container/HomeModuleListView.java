/*
 * Renders a vertical list of home modules, each with an optional title, an optional banner image
 * and a nested app collection. A module switches to an inline video header when its first app has
 * both a video URL and a thumbnail. Taps on the banner open the first app's detail page. The tap
 * listener is registered only after the base constructor has built the adapter. Once attached, the
 * view finds its nearest enclosing StateNestedScrollView and gives the video auto-play helper a
 * visible area and a scroll listener, so videos play when scrolling stops and pause while it
 * moves.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import app.binding.HomeModuleAppListItemBinding;
import app.bravelor.HomeFragment;
import app.ui.helper.Navigator;
import app.ui.helper.VideoAutoPlayHelper;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.ModuleAppListInfo;
import com.norvatro.android.ui.widget.StateNestedScrollView;
import com.norvatro.framework.base.BaseApplication;

import util.ImageLoader;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import common.DensityUtils;

public class HomeModuleListView extends ItemCollectionView<ModuleAppListInfo, ItemViewHolder<HomeModuleAppListItemBinding>> {

    public HomeModuleListView(Context context, AttributeSet attrs) {
        // Delegates to the three-argument constructor so initListeners runs whichever constructor
        // inflation uses.
        this(context, attrs, 0);
    }

    public HomeModuleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come after super, because ItemCollectionView's constructor is what creates the
        // adapter the listener is attached to.
        initListeners();
    }

    /**
     * Static so it can be passed as a method reference. It ignores the view and position and opens
     * only the first app of the module. It does nothing when the module is null or its app list is
     * null or empty.
     */
    private static void onBannerClick(View view, int position, ModuleAppListInfo moduleAppList) {
        if (moduleAppList != null && moduleAppList.getAppInfos() != null && !moduleAppList.getAppInfos().isEmpty()) {
            AppInfo appInfo = moduleAppList.getAppInfos().get(0);
            Navigator.openAppDetail(appInfo.getAppId(), appInfo.getAppName());
        }
    }

    @Override
    protected BaseItemAdapter<ModuleAppListInfo, ItemViewHolder<HomeModuleAppListItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<ModuleAppListInfo, HomeModuleAppListItemBinding>() {
            // Binds one module. Title and banner visibility, mask, margin and video state are set
            // explicitly on every bind so a recycled holder does not keep the previous module's
            // layout.
            @Override
            public void onBindItem(HomeModuleAppListItemBinding binding, ModuleAppListInfo entity, int position) {
                if (entity != null) {
                    if (TextUtils.isEmpty(entity.getTitle())) {
                        binding.tvClassName.setVisibility(GONE);
                    } else {
                        binding.tvClassName.setText(entity.getTitle());
                        binding.tvClassName.setVisibility(VISIBLE);
                    }
                    // With no banner image the banner view is hidden and the layout ratio is not
                    // touched. Otherwise the container gets ratio 2.58, which is wider than the
                    // 16/9 (about 1.78) used in video mode.
                    if (TextUtils.isEmpty(entity.getBannerImg())) {
                        binding.ivBanner.setVisibility(GONE);
                    } else {
                        binding.layoutBanner.setRatio(2.58f);
                        com.bumptech.glide.Glide.with(BaseApplication.getInstance())
                                .load(entity.getBannerImg())
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.app_img_default_icon)
                                .into(binding.ivBanner);
                        binding.ivBanner.setVisibility(VISIBLE);
                    }
                    // Uses the same emptiness test as the banner branch, so the nested
                    // collection's banner flag always matches whether a banner image was given.
                    binding.viewCollectionApp.setHasBanner(!TextUtils.isEmpty(entity.getBannerImg()));
                    binding.viewCollectionApp.setDatas(entity.getAppInfos());
                    binding.viewMask.setVisibility(VISIBLE);
                    // The cast requires the collection's layout params to be margin params. The
                    // -35 dp top margin pulls the collection up over the banner area and takes
                    // effect only when setLayoutParams runs at the end of the bind.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.viewCollectionApp.getLayoutParams();
                    params.topMargin = DensityUtils.dpToPx(getContext(), -35);

                    // 判断第一个游戏是否有视频,有就默认播放
                    binding.viewVideoContainer.setVisibility(GONE);
                    // Clearing the player with a null URL first means a recycled holder stops
                    // carrying the previous module's video when this module has none.
                    binding.viewVideo.setUpLazy(null, true, null, null, null);
                    if (entity.getAppInfos() != null && !entity.getAppInfos().isEmpty()) {
                        AppInfo firstApp = entity.getAppInfos().get(0);
                        // Both the video URL and the thumbnail must be non-empty; if either is
                        // missing the module stays in banner mode.
                        if (!TextUtils.isEmpty(firstApp.getVideoUrl()) && !TextUtils.isEmpty(firstApp.getVideoThumbnail())) {
                            // 设置视频模式
                            binding.layoutBanner.setRatio(16f/9);
                            // Video mode drops the negative margin so the collection starts
                            // directly below the 16:9 player instead of overlapping it.
                            params.topMargin = 0;
                            binding.viewVideoContainer.setVisibility(VISIBLE);
                            binding.ivBanner.setVisibility(GONE);
                            binding.viewMask.setVisibility(GONE);
                            binding.viewVideo.setUpLazy(firstApp.getVideoUrl(), true, null, null, firstApp.getAppName());
                            binding.viewVideo.getTitleTextView().setVisibility(GONE);
                            binding.viewVideo.getBackButton().setVisibility(GONE);
                            binding.viewVideo.setPlayPosition(position);
                            // 加载视频封面
                            ImageLoader.loadImage(getContext(), firstApp.getVideoThumbnail(), (ImageView) binding.viewVideo.getThumbImageView());
                        }
                    }
                    // Applies the top margin chosen above, -35 dp in banner mode or 0 in video
                    // mode, once per bind.
                    binding.viewCollectionApp.setLayoutParams(params);
                }
            }
        };
    }

    private void initListeners() {
        // Banner taps go to onBannerClick; whole-item selection is left empty, so this child
        // listener is the only navigation path.
        adapter.setOnItemChildClickListener(R.id.iv_banner, HomeModuleListView::onBannerClick);
    }

    @Override
    public void onItemSelected(int position, ModuleAppListInfo entity) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The 50 ms delay lets the view tree settle before walking parents. Each attach posts a
        // fresh lookup and sets the scroll view's listener again.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewParent ancestor = getParent();
                StateNestedScrollView stateNestedScrollView = null;
                // Stops at the first StateNestedScrollView going upward. If none is found, no area
                // or listener is registered and auto-play is never driven from here.
                while (ancestor != null) {
                    if (ancestor instanceof StateNestedScrollView) {
                        stateNestedScrollView = (StateNestedScrollView) ancestor;
                        break;
                    }
                    ancestor = ancestor.getParent();
                }

                if (stateNestedScrollView != null) {
                    int left = 0;
                    // The play area starts below the home header and spans the scroll view's
                    // width. For example, a 1080x1920 scroll view with a 200 px header gives
                    // Rect(0, 200, 1080, 1920).
                    int top = HomeFragment.headerHeight;
                    int right = left + stateNestedScrollView.getWidth();
                    int bottom = stateNestedScrollView.getHeight();
                    Rect rect = new Rect(left, top, right, bottom);
                    VideoAutoPlayHelper.getInstance().setRect(HomeModuleListView.this, rect);
                    stateNestedScrollView.setOnScrollListener(new StateNestedScrollView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(StateNestedScrollView.ScrollState newState) {
                            // Playback is attempted only when scrolling reaches IDLE, not on every
                            // scroll step.
                            if (newState == StateNestedScrollView.ScrollState.IDLE) {
                                VideoAutoPlayHelper.getInstance().autoPlay(HomeModuleListView.this);
                            }
                        }

                        @Override
                        public void onScrollChanged(int l, int t, int oldl, int oldt) {
                            // Passes the vertical scroll delta, positive when the offset grows: t
                            // 500 and oldt 480 give 20.
                            VideoAutoPlayHelper.getInstance().autoPause(HomeModuleListView.this, t - oldt);
                        }
                    });
                }
            }
        }, 50);
    }
}
