/*
 * Lists WelfareApplyDateSingleInfo entries by their value, with a divider under each row except
 * the last. onItemSelected hands a chosen row to the OnItemClickListener set by the caller, and a
 * selection is lost when no listener is set.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.WelfareApplyDateSingleInfo;

import app.binding.DateChooseItemBinding;

/**
 * 福利申请日期选择列表
 */
public class GameDateSingleListView extends ItemCollectionView<WelfareApplyDateSingleInfo,
        ItemViewHolder<DateChooseItemBinding>> {
    /**
     * A public field that may be null. Callers can assign it directly or via
     * setOnItemClickListener, and onItemSelected checks it before each call.
     */
    public OnItemClickListener itemClickListener;

    public GameDateSingleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameDateSingleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseItemAdapter<WelfareApplyDateSingleInfo, ItemViewHolder<DateChooseItemBinding>>
    createAdapter() {
        return new BaseRecyclerAdapter<WelfareApplyDateSingleInfo, DateChooseItemBinding>() {
            @Override
            public void bindData(DateChooseItemBinding binding, WelfareApplyDateSingleInfo data,
                    int position) {
                // For a null entry the row keeps whatever name and divider it had from recycling.
                if (data != null) {
                    binding.name.setText(data.getValue());
                    // With 5 items, positions 0 to 3 show a divider and position 4 hides it, based
                    // on the item count at bind time.
                    binding.divider.setVisibility(position==getItemCount()-1? View.GONE:View.VISIBLE);
                }
            }
        };
    }

    @Override
    protected boolean isWrapContentHeight() {
        return false;
    }

    @Override
    public void onItemSelected(int position, WelfareApplyDateSingleInfo data) {
        if (itemClickListener != null) itemClickListener.onItemClick(position, data);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, WelfareApplyDateSingleInfo data);
    }

    /**
     * Overwrites the previous listener. A null argument turns forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
