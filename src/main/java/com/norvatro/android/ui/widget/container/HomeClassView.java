package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.ClassInfo;

import app.ui.helper.Navigator;

import app.binding.HomeClassItemBinding;

import util.BroadcastUtils;

/**
* 首页标签
*/
public class HomeClassView extends ItemCollectionView<ClassInfo, ItemViewHolder<HomeClassItemBinding>> {
    public HomeClassView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public HomeClassView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected BaseItemAdapter<ClassInfo, ItemViewHolder<HomeClassItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<ClassInfo, HomeClassItemBinding>() {

            @Override
            public void bindData(HomeClassItemBinding binding, ClassInfo data, int position) {
                if (data != null) {
                    binding.tvName.setText(data.getClassName());
                    // Failures here, such as a background that is not a GradientDrawable or an
                    // unparsable colour, are only logged. The row then keeps its previous
                    // text colour or background.
                    try {
                        // Parses the colour string as given by the data.
                        binding.tvName.setTextColor(Color.parseColor(data.getColor()));
                        GradientDrawable gd = (GradientDrawable) binding.layoutBg.getBackground();
                        gd.setColor(Color.parseColor(data.getBackgroundColor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Lays the tags out in a vertical grid of 4 columns.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        return layoutManager;
    }

    /**
     * Switches to main tab 1 with the classId, then broadcasts it under this action for whatever
     * listens for it. A null item is ignored.
     */
    @Override
    public void onItemSelected(int position, ClassInfo data) {

        if (data != null) {
            // The hall reads the class from its arguments if it is opened for the first time now.
            Bundle extras = new Bundle();
            extras.putString("classId", data.getClassId());
            Navigator.toMainTab(1, extras);
            Intent intent = new Intent("com.norvatro.android.HOME_GAME_HUB_SHOW_CLASS");
            intent.putExtra("classId", data.getClassId());
            BroadcastUtils.send(intent);
        }
    }
}
