/*
 * List screen of the user's favorite apps, loaded by FavorAppPresenter and shown by
 * BaseListActivity with AppListAdapter.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;

import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.AppInfo;

import app.ui.helper.Navigator;

import recycler.RecyclerPoolProvider;

import app.presenter.FavorAppPresenter;

import app.adapter.AppListAdapter;

public class MyFavorGamesActivity extends BaseListActivity<FavorAppPresenter, AppInfo>
        implements FavorAppPresenter.FavorAppView {

    @Override
    public String getLoadingText() {
        return "暂无收藏哦！"; // 列表为空时的提示
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The pool is set after super.initViews(), and it replaces the list's own pool with the
        // one RecyclerPoolProvider returns.
        recyclerView.setRecycledViewPool(RecyclerPoolProvider.getPool()); // 设置RecyclerView缓存池
    }

    @Override
    protected AppListAdapter createAdapter() {
        return new AppListAdapter(); // 创建应用列表适配器
    }

    @Override
    public FavorAppPresenter createPresenter() {
        return new FavorAppPresenter(this); // 创建Presenter
    }

    /**
     * Opens the tapped app's detail page from its id and name, without a tab index.
     */
    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        // 点击条目，跳转到游戏界面
        Navigator.openAppDetail(appInfo.getAppId(), appInfo.getAppName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的收藏"); // 设置标题
    }
}
