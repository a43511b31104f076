/*
 * List screen of the user's comments, loaded through CommentReplyPresenter and shown by
 * BaseListActivity with CommentAppAdapter. Tapping an item opens the commented app's detail page.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.AppInfo;
import com.norvatro.android.data.entity.CommentInfo;
import com.norvatro.android.data.entity.CommonListInfo;

import app.ui.helper.Navigator;

import app.presenter.CommentReplyPresenter;

import app.adapter.CommentAppAdapter;

public class MyCommentsActivity extends BaseListActivity<CommentReplyPresenter, CommentInfo>
        implements CommentReplyPresenter.CommentReplyView {

    @Override
    public void onListLoaded(CommonListInfo<CommentInfo> info, boolean isLoadMore) {
        // Only delegates to BaseListActivity, so all list handling stays in the base class.
        super.onListLoaded(info, isLoadMore); // 数据加载完成
    }

    @Override
    public void onRefreshLoaded(CommonListInfo<CommentInfo> info, boolean success) {
        super.onRefreshLoaded(info, success); // 刷新加载完成
    }

    @Override
    public String getLoadingText() {
        return "暂无点评哦！"; // 列表为空时的提示
    }

    @Override
    protected CommentAppAdapter createAdapter() {
        return new CommentAppAdapter(); // 创建点评应用适配器
    }

    @Override
    public CommentReplyPresenter createPresenter() {
        return new CommentReplyPresenter(this); // 创建Presenter
    }

    @Override
    public void onItemClick(int position, CommentInfo commentInfo) {
        // 点击条目，跳转到应用详情
        if (commentInfo != null) {
            AppInfo appInfo = commentInfo.getAppInfo();
            // An item whose comment carries no app info does nothing on tap.
            if (appInfo != null) {
                // Passes tab index 1, unlike the favorites and reservations lists, which call
                // openAppDetail without a tab.
                Navigator.openAppDetailAtTab(appInfo.getAppId(), appInfo.getAppName(), 1);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout.setBackgroundResource(R.color.common_transparent); // 设置透明背景
        setTitle("我的点评"); // 设置标题
    }
}
