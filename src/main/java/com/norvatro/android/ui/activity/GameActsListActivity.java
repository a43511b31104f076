/*
 * Lists activities for one app, whose ID is read from the launching intent in onPreCreate and
 * passed to the presenter when it is created. Tapping an item that has a URL opens it through
 * Navigator together with the item's type.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.ActivityInfo;

import app.adapter.ActivityAdapter;
import app.presenter.ActivityList;
import app.ui.helper.Navigator;

public class GameActsListActivity extends BaseListActivity<ActivityList, ActivityInfo>
        implements ActivityList.ActivityListView {

    /**
     * This is the intent extra key that carries the app ID.
     */
    public static String EXTRA_APP_ID = "appid";

    private String appId;


    @Override
    protected void onPreCreate() {
        if(getIntent() != null) {
            this.appId = getIntent().getStringExtra(EXTRA_APP_ID);
        }
    }

    @Override
    public String getLoadingText() {
        // This text is shown when the list has no activities.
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
    public void onItemClick(int position, ActivityInfo data) {
        // Items without a URL are ignored on click.
        if(data != null && !TextUtils.isEmpty(data.getUrl())) {
            Navigator.openActivity(data.getUrl(), data.getType());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The refresh layout background is set after super.onCreate, which must have created
        // refreshLayout.
        refreshLayout.setBackgroundResource(R.color.view_bg);
        setTitle("独家活动");
    }
}
