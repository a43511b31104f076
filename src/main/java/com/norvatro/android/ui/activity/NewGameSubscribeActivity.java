/*
 * Shows upcoming game reservations in up to three sections (today, tomorrow, later) built from a
 * map the presenter delivers, inside a pull-to-refresh layout with a loading overlay. onCreate
 * sets the title and then calls initRefreshLayout, which creates the overlay and starts the first
 * load. Pull-to-refresh, retry, login and logout all issue the same presenter.loadWarmApps(1)
 * request. Results arrive in onWarmAppsLoaded and failures in onWarmAppsFailed, and both stop the
 * refresh spinner so a pull-triggered load never keeps spinning.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.view.View;

import app.binding.ActivityNewGameSubscribeBinding;
import app.presenter.UserStateReceiver;
import app.ui.helper.LoadingOverlay;
import util.AppUtils;

import com.norvatro.android.common.base.BaseTitleActivity;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.NewGameModuleListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @brief 新游预约
 */
public class NewGameSubscribeActivity extends BaseTitleActivity<UserStateReceiver> implements UserStateReceiver.UserStateView {
    /**
     * Read by initRefreshLayout and every callback, so createContentView must have set it before
     * onCreate reaches initRefreshLayout.
     */
    private ActivityNewGameSubscribeBinding binding;

    /**
     * Created in initRefreshLayout; showLoading and both load callbacks use it, so they rely on
     * that setup having run.
     */
    private LoadingOverlay loadingHelper;

    private void initRefreshLayout() {
        loadingHelper = new LoadingOverlay(binding.refreshLayout);

        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light,
                android.R.color.holo_purple);
        // Spinner starts at offset 0 and settles 250 px down; a 100 px pull is needed to trigger a
        // refresh.
        binding.refreshLayout.setProgressViewOffset(false, 0, 250);
        binding.refreshLayout.setDistanceToTriggerSync(100);
        binding.refreshLayout.setOnRefreshListener(this::loadNewGames);
        // Issued after the overlay is created on the first line, so an immediate showLoading
        // callback has an overlay to show.
        presenter.loadWarmApps(1);
    }

    private void loadNewGames() {
        presenter.loadWarmApps(1);
    }

    @Override
    protected View createContentView() {
        binding = ActivityNewGameSubscribeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void showLoading() {
        loadingHelper.show();
    }

    @Override
    public void onWarmAppsFailed() {
        // The spinner is stopped first so a failed pull-refresh does not keep spinning behind the
        // retry view; retry re-sends the same request.
        binding.refreshLayout.setRefreshing(false);
        loadingHelper.showRetry(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadWarmApps(1);
            }
        });
    }

    @Override
    public UserStateReceiver createPresenter() {
        return new UserStateReceiver(this);
    }

    @Override
    public void onLoginSuccess() {
        // Reloads only while the screen is still alive; the same check guards logout below.
        if (AppUtils.isActivityValid(this)) {
            presenter.loadWarmApps(1);
        }
    }

    @Override
    public void onLogoutSuccess() {
        if (AppUtils.isActivityValid(this)) {
            presenter.loadWarmApps(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("新游预约");
        initRefreshLayout();
    }

    @Override
    public void onWarmAppsLoaded(Map<String, List<AppInfo>> map) {
        loadingHelper.hide();
        binding.refreshLayout.setRefreshing(false);
        // Sections are added in the fixed order today, tomorrow, after, and a key that is missing,
        // null or empty is skipped. Example: today empty, tomorrow absent, after with 2 apps gives
        // one section holding those 2 apps.
        List<NewGameModuleListInfo> moduleList = new ArrayList<>();
        if (map != null) {
            if (map.get("today") != null && map.get("today").size() > 0) {
                NewGameModuleListInfo moduleInfo = new NewGameModuleListInfo();
                moduleInfo.setAppInfoList(map.get("today"));
                moduleInfo.setLabel("今天");
                moduleInfo.setNeedLeftLine(true);
                moduleInfo.setNeedOpenTimeLabel(true);
                moduleList.add(moduleInfo);
            }

            if (map.get("tomorrow") != null && map.get("tomorrow").size() > 0) {
                NewGameModuleListInfo moduleInfo = new NewGameModuleListInfo();
                moduleInfo.setAppInfoList(map.get("tomorrow"));
                moduleInfo.setLabel("明天");
                moduleInfo.setNeedLeftLine(true);
                moduleInfo.setNeedOpenTimeLabel(true);
                moduleList.add(moduleInfo);
            }

            if (map.get("after") != null && map.get("after").size() > 0) {
                NewGameModuleListInfo moduleInfo = new NewGameModuleListInfo();
                moduleInfo.setAppInfoList(map.get("after"));
                moduleInfo.setLabel("未来");
                moduleInfo.setNeedLeftLine(true);
                moduleInfo.setNeedOpenTimeLabel(true);
                moduleList.add(moduleInfo);
            }
        }
        // A null map or three empty keys leaves the list empty, so the empty message is shown and
        // setDatas is not called.
        if(moduleList.size() > 0){
            binding.gameModuleView.setDatas(moduleList);
        }else{
            loadingHelper.showEmpty("暂时没有新游戏哦");
        }
    }
}
