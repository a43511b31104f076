/*
 * Shows a paged list of activities for one app, keyed by an app id passed in through the fragment
 * arguments. newInstance stores the id under "app_id", initArgs reads it back, and createPresenter
 * hands it to the ActivityList presenter that loads the entries. Tapping an entry opens its url
 * through Navigator, together with the entry's type.
 */
package app.bravelor;

import android.os.Bundle;
import android.text.TextUtils;

import com.norvatro.android.common.base.BaseListFragment;
import com.norvatro.android.data.entity.ActivityInfo;

import app.ui.helper.Navigator;
import app.presenter.ActivityList;
import app.adapter.ActivityAdapter;

/**
 * 功能描述：游戏活动页
 */
public class ActivityListFragment extends BaseListFragment<ActivityList, ActivityInfo>
        implements ActivityList.ActivityListView {
    private String appId;

    public static ActivityListFragment newInstance(String appId) {
        ActivityListFragment fragment = new ActivityListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("app_id", appId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs() {
        // Arguments are absent when the fragment was built without newInstance; appId then stays
        // null and the presenter receives null.
        if (getArguments() != null) {
            appId = getArguments().getString("app_id");
        }
    }

    @Override
    public String getLoadingText() {
        return "暂无活动哦！";
    }

    @Override
    protected ActivityAdapter createAdapter() {
        return new ActivityAdapter();
    }

    @Override
    public ActivityList createPresenter() {
        return new ActivityList(this, appId);
    }

    @Override
    public void onItemClick(int position, ActivityInfo item) {
        // Items with a null or empty url are ignored, so a tap does nothing rather than opening a
        // blank address.
        if (item != null && !TextUtils.isEmpty(item.getUrl())) {
            Navigator.openUrl(item.getUrl(), item.getType());
        }
    }
}
