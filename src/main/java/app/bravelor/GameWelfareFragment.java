/*
 * Lists welfare entries for one game. The app id is passed by newInstance under "app_id", read
 * back in initArguments and handed to the GameWelfareRequest presenter; tapping an entry opens its
 * detail page.
 */
package app.bravelor;

import android.os.Bundle;

import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.GameWelfareInfo;

import app.adapter.WelfareAdapter;
import app.ui.helper.Navigator;
import app.presenter.GameWelfareRequest;

public class GameWelfareFragment extends BaseListFragment<GameWelfareRequest, GameWelfareInfo> implements GameWelfareRequest.GameWelfareView {
    private String appId;

    @Override
    protected WelfareAdapter createAdapter() {
        return new WelfareAdapter();
    }

    public static GameWelfareFragment newInstance(String appId){
        GameWelfareFragment fragment=new GameWelfareFragment();
        Bundle arg=new Bundle();
        arg.putString("app_id",appId);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected void initArguments() {
        if (getArguments() != null) {
            appId = getArguments().getString("app_id");
        }
    }

    @Override
    public String getLoadingText() {
        return "暂无福利哦！";
    }

    @Override
    public GameWelfareRequest createPresenter() {
        // appId is set by initArguments; if that has not run yet, the presenter gets null.
        return new GameWelfareRequest(this, appId);
    }

    @Override
    public void onItemClick(int position, GameWelfareInfo data) {
       // data is used without a null check, so the adapter must pass a non-null item.
       Navigator.openWelfareDetail(data.getId());
    }
}
