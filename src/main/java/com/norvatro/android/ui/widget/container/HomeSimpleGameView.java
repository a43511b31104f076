/*
 * Shows a horizontal strip of apps with a name and a rounded icon; tapping one opens its detail
 * page. The base wrap-content measuring still applies, so the strip's height follows its rows.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SimpleGameItemBinding;
import app.ui.helper.Navigator;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.AppInfo;

import util.ImageLoader;

public class HomeSimpleGameView extends ItemCollectionView<AppInfo, ItemViewHolder<SimpleGameItemBinding>> {

    public HomeSimpleGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSimpleGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemSelected(int position, AppInfo entity) {
        if (entity != null) {
            Navigator.openAppDetail(entity.getAppId(), entity.getAppName());
        }
    }

    @Override
    protected BaseItemAdapter<AppInfo, ItemViewHolder<SimpleGameItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<AppInfo, SimpleGameItemBinding>() {
            @Override
            public void onBindItem(SimpleGameItemBinding binding, AppInfo entity, int position) {
                if (entity != null) {
                    binding.tvName.setText(entity.getAppName());
                    // 14 is the rounding value handed to the image loader for the icon corners.
                    ImageLoader.loadRoundImage(getContext(), entity.getIcon(), binding.ivIcon, 14);
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Replaces the base vertical manager; scrolling runs sideways through the apps.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

}
