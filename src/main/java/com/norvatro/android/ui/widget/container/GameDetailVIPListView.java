/*
 * Shows VipInfo entries as rows, each with a VIP level and a recharge amount, without overriding
 * the layout manager. Selecting a row does nothing.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.VipInfo;

import app.binding.GameDetailVipItemBinding;

/**
* 游戏详情VIP面板
*/
public class GameDetailVIPListView extends ItemCollectionView<VipInfo, ItemViewHolder<GameDetailVipItemBinding>> {
    public GameDetailVIPListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GameDetailVIPListView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected BaseItemAdapter<VipInfo, ItemViewHolder<GameDetailVipItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<VipInfo, GameDetailVipItemBinding>() {

            @Override
            public void bindData(GameDetailVipItemBinding binding, VipInfo data, int position) {
                // A null entry leaves the recycled row's earlier level and amount on screen.
                if (data!=null){
                    binding.vipLevel.setText(data.getVip());
                    binding.rechargeMoney.setText(data.getPrice());
                }
            }
        };
    }

    /**
     * Selection is ignored, so the panel is display only.
     */
    @Override
    public void onItemSelected(int position, VipInfo data) {

    }
}
