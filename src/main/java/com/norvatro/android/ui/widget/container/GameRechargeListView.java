/*
 * Shows FanLiInfo entries as rows, each with a money value and a content text. It keeps the
 * inherited layout manager and ignores row selection.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.FanLiInfo;

import app.binding.FanLiItemBinding;

/**
* 游戏返利列表
*/
public class GameRechargeListView extends ItemCollectionView<FanLiInfo,
        ItemViewHolder<FanLiItemBinding>> {

    public GameRechargeListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GameRechargeListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected BaseItemAdapter<FanLiInfo, ItemViewHolder<FanLiItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<FanLiInfo, FanLiItemBinding>() {

            @Override
            public void bindData(FanLiItemBinding binding, FanLiInfo data, int position) {
                // For a null entry the recycled row keeps its earlier money and content texts.
                if (data != null) {
                    binding.tvMoney.setText(data.getMoney());
                    binding.tvContent.setText(data.getContent());
                }
            }
        };
    }

    /**
     * Row selection has no effect in this list.
     */
    @Override
    public void onItemSelected(int position, FanLiInfo data) {

    }

}
