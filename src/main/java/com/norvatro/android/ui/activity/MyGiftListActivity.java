/*
 * List screen of the user's gift codes, loaded by GiftListRequest and shown by BaseListActivity
 * with GiftCodeAdapter. It does not override item clicks.
 */
package com.norvatro.android.ui.activity;

import android.os.Bundle;

import com.norvatro.android.R;
import com.norvatro.android.common.base.BaseListActivity;
import com.norvatro.android.data.entity.GiftInfo;

import app.presenter.GiftListRequest;

import app.adapter.GiftCodeAdapter;

public class MyGiftListActivity extends BaseListActivity<GiftListRequest, GiftInfo>
        implements GiftListRequest.GiftListView {

    @Override
    public String getLoadingText() {
        return "暂无礼包哦！"; // 列表为空时的提示
    }

    @Override
    protected GiftCodeAdapter createAdapter() {
        return new GiftCodeAdapter(); // 创建礼包码适配器
    }

    @Override
    public GiftListRequest createPresenter() {
        return new GiftListRequest(this); // 创建Presenter
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的礼包"); // 设置标题
        // The comments list makes refreshLayout transparent, while this one gives it the view_bg
        // color.
        refreshLayout.setBackgroundResource(R.color.view_bg); // 设置背景色
    }
}
