/*
 * Shows welfare images in a vertical list. Tapping one parses its JSON jump data into a JumpInfo
 * and passes it to the navigator, and a null item does nothing.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.binding.ItemHomeWelfareBinding;
import app.ui.helper.Navigator;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.HomeWelfareInfo;
import com.norvatro.android.data.entity.JumpInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import json.JsonParser;

public class HomeWelfareListView extends ItemCollectionView<HomeWelfareInfo, ItemViewHolder<ItemHomeWelfareBinding>> {

    public HomeWelfareListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeWelfareListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemSelected(int position, HomeWelfareInfo entity) {
        if (entity == null) {
            return;
        }

        // Any exception from parsing or navigating is printed and swallowed, so if the jump data
        // fails to parse the tap simply has no effect.
        try {
            // Null or empty jump data is skipped without parsing.
            if (!TextUtils.isEmpty(entity.getJumpData())) {
                Navigator.jump(JsonParser.fromJson(entity.getJumpData(), JumpInfo.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected BaseItemAdapter<HomeWelfareInfo, ItemViewHolder<ItemHomeWelfareBinding>> createAdapter() {
        return new BaseRecyclerAdapter<HomeWelfareInfo, ItemHomeWelfareBinding>() {
            @Override
            public void onBindItem(ItemHomeWelfareBinding binding, HomeWelfareInfo homeWelfareInfo, int position) {
                if (homeWelfareInfo != null) {
                    // Only the image is bound, with no placeholder, unlike the other home lists.
                    com.bumptech.glide.Glide.with(getContext())
                            .load(homeWelfareInfo.getImageUrl())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .into(binding.imageView);
                }
            }
        };
    }
}
