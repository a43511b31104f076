/*
 * Lists RoleInfo entries with a role name and a server name per row, and a divider under each row
 * except the last. A selected row is forwarded through onItemSelected to the caller's
 * OnItemClickListener, or dropped when none is set.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.RoleInfo;

import app.binding.RoleItemBinding;

/**
 * 游戏角色列表
 */
public class GameRoleListView extends ItemCollectionView<RoleInfo,
        ItemViewHolder<RoleItemBinding>> {
    /**
     * A public field that may be null. It is set directly or via setOnItemClickListener, and
     * null-checked in onItemSelected.
     */
    public OnItemClickListener itemClickListener;

    public GameRoleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameRoleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseItemAdapter<RoleInfo, ItemViewHolder<RoleItemBinding>>
    createAdapter() {
        return new BaseRecyclerAdapter<RoleInfo, RoleItemBinding>() {
            @Override
            public void bindData(RoleItemBinding binding, RoleInfo data, int position) {
                // A null entry keeps the recycled row's earlier names and divider.
                if (data != null) {
                    binding.tvRoleName.setText(data.getRoleName());
                    binding.tvServerName.setText(data.getServerName());
                    // Only the row at position getItemCount() - 1 hides its divider, so for 4
                    // roles that is position 3.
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
    public void onItemSelected(int position, RoleInfo data) {
        if (itemClickListener != null) itemClickListener.onItemClick(position, data);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, RoleInfo data);
    }

    /**
     * Replaces the current listener. Null stops selections from being forwarded.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
