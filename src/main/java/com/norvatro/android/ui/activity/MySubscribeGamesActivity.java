/*
 * List screen of the games the user has reserved, loaded by AppOrderRequest and shown by
 * BaseListActivity with AppListAdapter. Tapping an item opens that app's detail page.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;

import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.AppInfo;

import app.ui.helper.Navigator;

import recycler.RecyclerPoolProvider;

import app.presenter.AppOrderRequest;

import app.adapter.AppListAdapter;

public class MySubscribeGamesActivity extends BaseListActivity<AppOrderRequest, AppInfo>
        implements AppOrderRequest.AppOrderView {

    @Override
    public String getLoadingText() {
        return "暂无预约哦！"; // 列表为空时的提示
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Set after super.initViews(), the same pool setup the favorites list uses.
        recyclerView.setRecycledViewPool(RecyclerPoolProvider.getPool()); // 设置RecyclerView缓存池
    }

    @Override
    protected AppListAdapter createAdapter() {
        AppListAdapter adapter = new AppListAdapter();
        // Uses the same adapter type as the favorites list and differs from it only by this call.
        adapter.setShowIndicator(false); // 不显示指示器
        return adapter;
    }

    @Override
    public AppOrderRequest createPresenter() {
        return new AppOrderRequest(this); // 创建Presenter
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        // 点击条目，跳转到游戏界面
        Navigator.openAppDetail(appInfo.getAppId(), appInfo.getAppName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的预约"); // 设置标题
    }
}
