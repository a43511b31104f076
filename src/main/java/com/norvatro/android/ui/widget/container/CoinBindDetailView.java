/*
 * Lists CoinBindItemInfo records one per row in a vertical list, showing a start date, an end date
 * and a coin value for each. createAdapter and createLayoutManager override hooks of
 * ItemCollectionView, and onItemSelected ignores row selection.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.CoinBindItemInfo;

import app.binding.CoinBindDetailItemBinding;

/**
* 豆子领取记录
*/
public class CoinBindDetailView extends ItemCollectionView<CoinBindItemInfo,
        ItemViewHolder<CoinBindDetailItemBinding>> {
    public CoinBindDetailView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CoinBindDetailView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected BaseItemAdapter<CoinBindItemInfo, ItemViewHolder<CoinBindDetailItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<CoinBindItemInfo, CoinBindDetailItemBinding>() {

            @Override
            public void bindData(CoinBindDetailItemBinding binding, CoinBindItemInfo data, int position) {
                // A null entry leaves the recycled row's earlier texts in place rather than
                // clearing them.
                if (data!=null){
                    binding.tvStartTime.setText(data.getStartDate());
                    binding.tvEndTime.setText(data.getEndDate());
                    binding.tvNum.setText(data.getBindCoin());
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // A vertical linear layout, so records stack top to bottom in adapter order.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        return layoutManager;
    }



    /**
     * Selection is ignored, so rows are for display only.
     */
    @Override
    public void onItemSelected(int position, CoinBindItemInfo data) {

    }
}
