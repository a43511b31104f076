/*
 * Shows the user's games through the base list machinery, plus a three-column recommendation grid
 * that is visible only when that list has nothing in it. onCreate builds the grid, wires the two
 * clickable views, then starts the list refresh and the recommendation load, which run
 * independently. The list reports through onRefreshLoaded and showEmpty, and recommendations
 * through showTopAppsLoading and showApps. The recommendLoading flag links those two
 * recommendation callbacks with onClick, so taps on the tip text are ignored while a load is in
 * flight.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.MyPlayingGameBinding;
import decoration.GridSpacingDecoration;
import app.adapter.AppListAdapter;
import app.adapter.GameListAdapter;
import app.presenter.RecommendAppList;
import app.ui.helper.Navigator;
import util.AppUtils;
import util.ToastUtils;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.CommonListInfo;

import java.util.List;

/**
 * @brief 我的游戏
 */
public class PlayingGamesActivity extends BaseListActivity<RecommendAppList, AppInfo> implements RecommendAppList.RecommendAppListView, View.OnClickListener {

    private MyPlayingGameBinding binding;
    private GameListAdapter recommendAdapter;
    /**
     * True from showTopAppsLoading until showApps. Only the tip-text tap checks it; the
     * change-batch button reloads regardless.
     */
    private boolean recommendLoading = false;

    @Override
    protected View createContentView() {
        binding = MyPlayingGameBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onRefreshLoaded(CommonListInfo<AppInfo> info, boolean hasNextPage) {
        super.onRefreshLoaded(info, hasNextPage);

        // The recommendation block hides when the list has at least one item; null info, a null
        // list or an empty list shows it.
        if (info != null && info.getList() != null && info.getList().size() > 0) {
            binding.layoutRecommend.setVisibility(View.GONE);
        } else {
            binding.layoutRecommend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        // Empty results reported through showEmpty also reveal the recommendation block, alongside
        // the check in onRefreshLoaded.
        binding.layoutRecommend.setVisibility(View.VISIBLE);
    }

    @Override
    protected AppListAdapter createAdapter() {
        return new AppListAdapter().setShowVideo(false);
    }

    @Override
    public RecommendAppList createPresenter() {
        return new RecommendAppList(this);
    }

    @Override
    public boolean needRefresh() {
        return false;
    }

    @Override
    public void onItemClick(int position, AppInfo entity) {
        Navigator.openGameDetail(entity.getAppId(), entity.getAppName());
    }

    @Override
    public void showTopAppsLoading() {
        // The tip text serves as both the loading message and, after a failed or empty load, the
        // tap target for retrying.
        recommendLoading = true;
        binding.recyclerViewRecommend.setVisibility(View.GONE);
        binding.tvNoRecommendDataTips.setVisibility(View.VISIBLE);
        binding.tvNoRecommendDataTips.setText(getString(R.string.app_loading_recommends));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recommend_change: {
                //换一批按钮
                presenter.loadTopApps();
            }
            break;

            case R.id.tv_no_recommend_data_tips: {
                // A second tap during a load only shows a toast, which avoids stacking duplicate
                // recommendation requests.
                if (recommendLoading) {
                    ToastUtils.show("正在加载推荐数据...");
                    return;
                }
                presenter.loadTopApps();
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("我的游戏");
        binding.recyclerViewRecommend.setHasFixedSize(false);
        binding.recyclerViewRecommend.setNestedScrollingEnabled(false);
        recommendAdapter = new GameListAdapter();
        // Three columns per row in the recommendation grid.
        binding.recyclerViewRecommend.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerViewRecommend.addItemDecoration(new GridSpacingDecoration());

        binding.recyclerViewRecommend.setAdapter(recommendAdapter);
        binding.tvRecommendChange.setOnClickListener(this);
        binding.tvNoRecommendDataTips.setOnClickListener(this);

        // The two loads are independent, so either callback may arrive first.
        presenter.refresh();
        presenter.loadTopApps();
    }

    @Override
    public void showApps(List<AppInfo> recommendedList) {
        // The flag is cleared before the validity check, so a result arriving after the screen is
        // gone still unblocks the tip.
        recommendLoading = false;
        if (!AppUtils.isActivityValid(this)) {
            return;
        }

        // A null or empty result swaps the grid for the tip with the no-recommendations text; the
        // tip stays clickable, so tapping it retries.
        if (recommendedList != null && recommendedList.size() > 0) {
            binding.recyclerViewRecommend.setVisibility(View.VISIBLE);
            binding.tvNoRecommendDataTips.setVisibility(View.GONE);
            recommendAdapter.setData(recommendedList);
        } else {
            binding.recyclerViewRecommend.setVisibility(View.GONE);
            binding.tvNoRecommendDataTips.setVisibility(View.VISIBLE);
            binding.tvNoRecommendDataTips.setText(getString(R.string.app_not_get_recommends));
        }
    }
}
