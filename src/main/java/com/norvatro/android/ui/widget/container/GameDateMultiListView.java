/*
 * Lists WelfareApplyDateMultiInfo entries by title, with a divider under each row except the last.
 * onItemSelected passes the chosen row to the caller's OnItemClickListener; with no listener set,
 * a selection is dropped.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.WelfareApplyDateMultiInfo;

import app.binding.DateChooseItemBinding;

/**
 * 福利申请日期选择列表
 */
public class GameDateMultiListView extends ItemCollectionView<WelfareApplyDateMultiInfo,
        ItemViewHolder<DateChooseItemBinding>> {
    /**
     * A public field that may be null. It can be set directly or through setOnItemClickListener,
     * and is null-checked before each call.
     */
    public OnItemClickListener itemClickListener;

    public GameDateMultiListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameDateMultiListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseItemAdapter<WelfareApplyDateMultiInfo, ItemViewHolder<DateChooseItemBinding>>
    createAdapter() {
        return new BaseRecyclerAdapter<WelfareApplyDateMultiInfo, DateChooseItemBinding>() {
            @Override
            public void bindData(DateChooseItemBinding binding, WelfareApplyDateMultiInfo data, int position) {
                // A null entry leaves the recycled row's earlier title and divider as they were.
                if (data != null) {
                    binding.name.setText(data.getTitle());
                    // The position is compared with the adapter's current item count. For 3 items
                    // only position 2 hides its divider.
                    binding.divider.setVisibility(position==getItemCount()-1?View.GONE:View.VISIBLE);
                }
            }
        };
    }

    /**
     * Returns false for the base view's wrap-content height option.
     */
    @Override
    protected boolean isWrapContentHeight() {
        return false;
    }

    @Override
    public void onItemSelected(int position, WelfareApplyDateMultiInfo data) {
        if (itemClickListener != null) itemClickListener.onItemClick(position, data);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, WelfareApplyDateMultiInfo data);
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
