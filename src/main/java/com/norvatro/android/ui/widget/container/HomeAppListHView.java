/*
 * Shows AppInfo items through an AppListAdapter with video and dividers turned off. It uses a
 * recycled view pool from RecyclerPoolProvider, and selecting an item opens that app's detail
 * page. setHasBanner turns highlighting of the first item on or off.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import recycler.BaseItemAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.AppInfo;

import app.ui.helper.Navigator;

import recycler.RecyclerPoolProvider;

import app.binding.AppListHolder;

import app.adapter.AppListAdapter;

/**
* 首页横向游戏列表
*/
public class HomeAppListHView extends ItemCollectionView<AppInfo, ItemViewHolder<AppListHolder>> {
    private AppListAdapter appListAdapter;
    /**
     * Read when the adapter is created. setHasBanner also pushes the value to an adapter that
     * already exists, so the order of the two calls does not matter.
     */
    private boolean hasBanner;

    public HomeAppListHView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HomeAppListHView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Uses the pool from RecyclerPoolProvider, so row holders can be reused by other lists
        // given the same pool.
        setRecycledViewPool(RecyclerPoolProvider.getPool());
    }

    @Override
    protected BaseItemAdapter<AppInfo, ItemViewHolder<AppListHolder>> createAdapter() {
        appListAdapter = new AppListAdapter();
        appListAdapter.setShowVideo(false);
        appListAdapter.setHighlightFirst(hasBanner);
        appListAdapter.setShowDivider(false);
        return appListAdapter;

    }

    @Override
    public void onItemSelected(int position, AppInfo data) {
        // A null item is ignored. Otherwise the detail page opens with the app's id and name.
        if (data != null) {
            Navigator.toAppDetail(data.getAppId(), data.getAppName());
        }

    }

    public void setHasBanner(boolean hasBanner) {
        this.hasBanner = hasBanner;
        // When createAdapter has not run yet, only the field is updated, and createAdapter applies
        // it later.
        if (appListAdapter != null) {
            appListAdapter.setHighlightFirst(hasBanner);
        }
    }
}
