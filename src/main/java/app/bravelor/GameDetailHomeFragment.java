/*
 * Shows the home tab of a game's detail page: media strip, summary, version notes, activity
 * notices, VIP list and related games. The host pushes a GameDetailInfo through setDetail into a
 * LiveData that initData observes, so a value set before the view exists is delivered once the
 * observer is active. Each value has its type 1 photos filtered out and is passed to showDetail.
 * showDetail drops it if the fragment is gone or its app id differs from the one in the arguments,
 * and otherwise fills each section in turn. Tapping the first media item plays its video, asking
 * first when not on Wi-Fi; any other tap opens the image preview.
 */
package app.bravelor;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.GameDetailActivityInfo;
import com.norvatro.android.data.entity.GameDetailInfo;
import com.norvatro.android.data.entity.GameImageInfo;
import com.norvatro.android.ui.widget.ExpandTextView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.GameActivityAdapter;
import app.adapter.GameImageAdapter;
import app.adapter.GameListAdapter;
import app.binding.GameDetailHomeBinding;
import app.dialog.ConfirmDialog;
import app.ui.helper.Navigator;
import app.presenter.PlaceholderPresenter;

import mvp.BaseFragment;
import app.core.AppContext;
import decoration.GridSpacingDecoration;
import recycler.BaseItemAdapter;
import app.tools.NetworkUtils;
import util.AppUtils;

public class GameDetailHomeFragment extends BaseFragment<PlaceholderPresenter> implements PlaceholderPresenter.PlaceholderView, View.OnClickListener {
    private String appId;

    private GameDetailHomeBinding binding;
    private GameImageAdapter imageAdapter;
    private GameActivityAdapter activityAdapter;
    private GameListAdapter recommendAdapter;
    private AppInfo appInfo;
    private List<AppInfo> relateList;
    /**
     * Holds the latest detail, which initData's observer renders.
     */
    private MutableLiveData<GameDetailInfo> detailLiveData = new MutableLiveData<>();

    private void initViews() {
        // 游戏详情页头部图片列表
        imageAdapter = new GameImageAdapter();
        imageAdapter.setOnItemSelectListener(new BaseItemAdapter.OnItemSelectListener<GameImageInfo>() {
            @Override
            public void onItemSelected(int position, GameImageInfo data) {
                if (data != null) {
                    // A tap only comes from a shown item, so index 0 exists. Only that first item
                    // is checked for a video URL.
                    List<GameImageInfo> datas = imageAdapter.getData();
                    GameImageInfo imageInfo = datas.get(0);
                    boolean hasVideo = !TextUtils.isEmpty(imageInfo.getVideoUrl());
                    if (position == 0 && hasVideo) {
                        // Any network type other than "wifi" triggers the confirmation, and in
                        // that case the video plays only if the user confirms.
                        if (!"wifi".equalsIgnoreCase(NetworkUtils.getNetworkType())) {
                            ConfirmDialog confirmDialog = new ConfirmDialog(AppContext.getInstance().getTopActivity(), "检测到您在移动网络环境下，是否播放视频");
                            confirmDialog.setNegativeText("关闭");
                            confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Navigator.playVideo(imageInfo);
                                }
                            });
                            confirmDialog.show();
                            return;
                        }
                        Navigator.playVideo(imageInfo);
                    } else {
                        datas = imageAdapter.getData();
                        // The video item is left out of the preview and the index shifted to
                        // match. For example, with [video, a, b], tapping position 2 previews [a,
                        // b] at index 1.
                        Navigator.previewImages(hasVideo ? datas.subList(1, datas.size()) : datas, hasVideo ? position - 1 : position);
                    }
                }
            }
        });
        binding.rvImages.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rvImages.setAdapter(imageAdapter);

        // 游戏详情页活动公告
        binding.rvActivities.setLayoutManager(new LinearLayoutManager(getActivity()));
        activityAdapter = new GameActivityAdapter();
        activityAdapter.setOnItemSelectListener((position, data) -> openActivity(position, data));
        binding.rvActivities.setAdapter(activityAdapter);

        //游戏详情页相关推荐
        recommendAdapter = new GameListAdapter();
        binding.rvRelated.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        binding.rvRelated.addItemDecoration(new GridSpacingDecoration());
        binding.rvRelated.setAdapter(recommendAdapter);

        // setHasFixedSize(false) lets these lists resize when their data changes, and nested
        // scrolling is turned off for both.
        binding.rvActivities.setHasFixedSize(false);
        binding.rvActivities.setNestedScrollingEnabled(false);
        binding.rvRelated.setHasFixedSize(false);
        binding.rvRelated.setNestedScrollingEnabled(false);

        binding.rlActivity.setOnClickListener(this);
        binding.btnVipViewMore.setOnClickListener(this);
    }

    /**
     * Activities with no URL are ignored; the others open their URL.
     */
    private static void openActivity(int position, GameDetailActivityInfo data) {
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            return;
        }
        Navigator.openUrl(data.getUrl());
    }

    /**
     * The key "appId" must match the one read back in onViewCreated.
     */
    public static GameDetailHomeFragment newInstance(String appId) {
        GameDetailHomeFragment fragment = new GameDetailHomeFragment();
        //添加参数
        Bundle args = new Bundle();
        args.putString("appId", appId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was built by newInstance, since getArguments is used here without a
        // null check.
        appId = getArguments().getString("appId");
        initViews();
    }

    @Override
    protected View createContentView() {
        binding = GameDetailHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();

    }

    @Override
    protected void initData() {
        // Observing with the view lifecycle owner ties the observer to this view, so it is removed
        // when the view is destroyed.
        detailLiveData.observe(getViewLifecycleOwner(), new Observer<GameDetailInfo>() {
            @Override
            public void onChanged(GameDetailInfo gameDetailInfo) {
                // gameDetailInfo must not be null here. With a null photo list the image list
                // stays empty, and showImages then keeps the images already shown.
                List<GameImageInfo> imageList = new ArrayList<>();
                if (gameDetailInfo.getPhotoList() != null) {
                    for (int i = 0, size = gameDetailInfo.getPhotoList().size(); i < size; i++) {
                        //通过类型type:获取图片
                        if (gameDetailInfo.getPhotoList().get(i).getType() != 1) {
                            imageList.add(gameDetailInfo.getPhotoList().get(i));
                        }
                    }
                }
                showDetail(gameDetailInfo.getApp(), gameDetailInfo.getRelateList(),
                        gameDetailInfo.getActivityList(), imageList);
            }
        });
    }

    @Override
    public PlaceholderPresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    // 游戏详情页面简介
    private void showSummary() {
        binding.tvSummary.setOnExpandStateListener(new ExpandTextView.OnExpandStateListener() {
            @Override
            public void onLineCountChanged(int currentLines) {
                //Do Nothing
            }

            @Override
            public void onExpandStateChanged(boolean isExpand, int currentLines) {
                // Do Nothing
            }
        });
        binding.tvSummary.initExpand(4, binding.summaryExpandButton, binding.summaryExpandIcon);
        binding.tvSummary.setText(Html.fromHtml("" + appInfo.getSummary()));
    }

    // 游戏详情页游戏版本号和内容
    private void showIntro() {
        // Version notes are shown only when there is introduction text, and the version line only
        // when a version name exists. Appending the parsed HTML to a StringBuilder and calling
        // toString keeps only its plain text, so any HTML styling is lost.
        if (!TextUtils.isEmpty(appInfo.getGameIntroduction())) {
            binding.layoutIntro.setVisibility(View.VISIBLE);
            StringBuilder s = new StringBuilder();
            if (!TextUtils.isEmpty(appInfo.getVersionName())) {
                s.append("版本号：").append(appInfo.getVersionName()).append("\n");
            }
            s.append("版本内容：\n").append(Html.fromHtml("" + appInfo.getGameIntroduction()));
            binding.tvIntro.setText(s.toString());
        } else {
            binding.layoutIntro.setVisibility(View.GONE);
        }
    }

    //游戏详情页活动公告
    private void showActivities(List<GameDetailActivityInfo> list) {
        // A null or empty list hides the section; the adapter only gets data when there is
        // something to show.
        if (list == null || list.size() == 0) {
            binding.layoutActivities.setVisibility(View.GONE);
            return;
        }
        binding.layoutActivities.setVisibility(View.VISIBLE);
        activityAdapter.setData(list);
    }

    private void showRelateApps() {
        if (relateList != null && relateList.size() > 0) {
            recommendAdapter.setData(relateList);
            binding.layoutRelated.setVisibility(View.VISIBLE);
        } else {
            binding.layoutRelated.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list returns without clearing the adapter, so earlier images stay on screen.
     */
    private void showImages(List<GameImageInfo> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        imageAdapter.setData(list);
    }

    /**
     * appInfo is assigned before the show methods run because showSummary and showIntro read the
     * field, not the parameter. A null info, or one for another app id, leaves the views as they
     * are. An empty VIP list hides that section.
     */
    public void showDetail(AppInfo info, List<AppInfo> relateApps, List<GameDetailActivityInfo> activityInfoList, List<GameImageInfo> imageList) {
        if (!AppUtils.isFragmentAlive(this)) {
            return;
        }
        appInfo = info;
        if (appInfo != null) {
            if (!TextUtils.equals(appId, appInfo.getAppId())) {
                return;
            }
            relateList = relateApps;

            showImages(imageList);
            showSummary();
            showIntro();
            showActivities(activityInfoList);
            showRelateApps();

            if (info.getVipList() == null || info.getVipList().isEmpty()) {
                binding.layoutVip.setVisibility(View.GONE);

                return;
            }
            binding.layoutVip.setVisibility(View.VISIBLE);
            binding.vipListView.setDatas(info.getVipList());

        }
    }


    @Override
    public void onClick(View view) {
        // rl_activity opens the full activity list for this app. The VIP more button hides itself
        // and lifts the content's height cap and bottom fade, showing the whole list at once.
        int viewId = view.getId();
        if (viewId == R.id.rl_activity) {
            Navigator.openActivityList(appId);
        } else if (viewId == R.id.btn_vip_view_more) {
            binding.btnVipViewMore.setVisibility(View.GONE);
            binding.layoutVipContent.setMaxHeight(Integer.MAX_VALUE);
            binding.layoutVipContent.setBottomFadeEnable(false);
        }
    }

    /**
     * Must be called on the main thread, as LiveData.setValue requires.
     */
    public void setDetail(GameDetailInfo gameDetailInfo) {
        detailLiveData.setValue(gameDetailInfo);
    }
}
