/*
 * Shows new games in up to two labelled modules, built from a map keyed "today" and "before".
 * UserStateReceiver loads page 0 through loadWarmApps, and the reply arrives in onWarmAppsLoaded
 * or onWarmAppsFailed. Both drive a LoadingOverlay wrapped around the refresh layout and stop the
 * pull spinner. Reloads come from pull-to-refresh, onRetry, the error view's click, and login or
 * logout while the fragment is available.
 */
package app.bravelor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.NewGameModuleListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.BaseFragment;
import app.binding.FragmentNewGameBinding;
import app.presenter.UserStateReceiver;
import app.ui.helper.LoadingOverlay;
import util.AppUtils;

public class NewGameListFragment extends BaseFragment<UserStateReceiver> implements UserStateReceiver.UserStateView {
    /**
     * Created in initRefreshLayout, so the loading, error and data callbacks that use it rely on
     * onViewCreated having run first.
     */
    private LoadingOverlay statusHelper;
    private FragmentNewGameBinding binding;
    @Override
    protected void onRetry() {
        loadFirstPage();
    }

    private void initRefreshLayout() {
        statusHelper = new LoadingOverlay(binding.refreshLayout);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_green_light,
                android.R.color.holo_red_light,
                android.R.color.holo_purple);
        // The spinner travels from offset 0 to 250 px, and a pull of 100 px triggers a refresh.
        binding.refreshLayout.setProgressViewOffset(false, 0, 250);
        binding.refreshLayout.setDistanceToTriggerSync(100);
        binding.refreshLayout.setOnRefreshListener(()->loadFirstPage());
    }

    /**
     * Every reload asks for page 0.
     */
    private void loadFirstPage() {
        presenter.loadWarmApps(0);
    }

    public static NewGameListFragment newInstance() {
        return new NewGameListFragment();
    }

    @Override
    public void showLoading() {
        statusHelper.showLoading();
    }

    @Override
    public void onWarmAppsFailed() {
        binding.refreshLayout.setRefreshing(false);
        // The error view's click repeats the same page-0 request as loadFirstPage.
        statusHelper.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadWarmApps(0);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRefreshLayout();
    }

    @Override
    protected View inflateView() {
        binding = FragmentNewGameBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onLoginSuccess() {
        if (AppUtils.isFragmentAvailable(this)) {
            loadFirstPage();
        }
    }

    @Override
    public void onWarmAppsLoaded(Map<String, List<AppInfo>> data) {
        // The overlay is hidden and the spinner stopped before the data is examined, so an empty
        // result then swaps in the empty message.
        statusHelper.hide();
        binding.refreshLayout.setRefreshing(false);
        List<NewGameModuleListInfo> moduleInfos = new ArrayList<NewGameModuleListInfo>();
        if (data != null) {
            // A module is added only when its key maps to a non-empty list. "today" comes first
            // with a left line and an opening-time label, while "before" keeps the defaults. For
            // example, an empty "today" and three "before" apps give one module.
            if (data.get("today") != null && data.get("today").size() > 0) {
                NewGameModuleListInfo firstModule = new NewGameModuleListInfo();
                firstModule.setAppInfoList(data.get("today"));
                firstModule.setLabel("今日首发");
                firstModule.setNeedLeftLine(true);
                firstModule.setNeedOpenTimeLabel(true);//显示新游开服时间标签
                moduleInfos.add(firstModule);
            }
            if (data.get("before") != null && data.get("before").size() > 0) {
                NewGameModuleListInfo beforeModule = new NewGameModuleListInfo();
                beforeModule.setAppInfoList(data.get("before"));
                beforeModule.setLabel("昨日之前");
                moduleInfos.add(beforeModule);
            }
        }
        // When data is null or both lists are empty, the empty message is shown and gameModuleView
        // keeps whatever it showed before.
        if (moduleInfos.size() > 0) {
            binding.gameModuleView.setDatas(moduleInfos);
        }else{
            statusHelper.showEmpty("暂时没有新游戏哦");
        }

    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    public void onLogoutSuccess() {
        if (AppUtils.isFragmentAvailable(this)) {
            loadFirstPage();
        }
    }

    @Override
    public UserStateReceiver createPresenter() {
        return new UserStateReceiver(this);
    }

    /**
     * Does nothing before inflateView has created the binding. It casts the refresh layout's
     * params to MarginLayoutParams, so the parent layout must supply that type.
     */
    public void setTopMargin(int margin) {
        if (binding != null) {
            // 获取 SwipeRefreshLayout 的 LayoutParams
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.refreshLayout.getLayoutParams();
            // 设置新的顶部边距
            params.topMargin = margin;
            // 应用修改后的 LayoutParams
            binding.refreshLayout.setLayoutParams(params);
        }
    }
}
