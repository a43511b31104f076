/*
 * Lists a game's server openings. newInstance stores the app ID in the arguments bundle under
 * "appId", and getToAppId reads it back for the GameServicesView contract that the presenter is
 * given. The adapter fills one row per entry with the server name and time.
 */
package app.bravelor;

import android.os.Bundle;

import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.GameDetailServicesInfo;

import app.base.BaseRecyclerAdapter;
import app.binding.ItemActivityListBinding;
import app.presenter.GameServicesRequest;

/**
 * 功能描述：游戏开服表 (the 开服 tab of a game's detail): server name and opening time.
 */
public class GameServicesFragment extends BaseListFragment<GameServicesRequest, GameDetailServicesInfo>
        implements GameServicesRequest.GameServicesView {

    public static GameServicesFragment newInstance(String appId) {
        GameServicesFragment fragment = new GameServicesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("appId", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getToAppId() {
        // Assumes the fragment was created through newInstance, and the key must match the one
        // written there.
        return getArguments().getString("appId");
    }

    @Override
    public String getLoadingText() {
        return "暂无开服信息";
    }

    @Override
    protected BaseRecyclerAdapter<GameDetailServicesInfo, ItemActivityListBinding> createAdapter() {
        return new BaseRecyclerAdapter<GameDetailServicesInfo, ItemActivityListBinding>() {
            @Override
            public void bindItem(ItemActivityListBinding binding, GameDetailServicesInfo item, int position) {
                // The activity-list item layout is reused here, with its title view showing the
                // server name and its time view showing the opening time.
                binding.titleView.setText(item.getServerName());
                binding.timeView.setText(item.getServerTime());
            }
        };
    }

    @Override
    public GameServicesRequest createPresenter() {
        return new GameServicesRequest(this);
    }
}
