/*
 * Shows page entry icons in a five-column grid. Tapping one hands its action object to the
 * navigator along with a callback that records the tapped position and notifies an optional
 * refresh listener. Icons fall back to the entry's own default drawable while loading and on
 * failure.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PageEntryItemBinding;
import app.ui.helper.Navigator;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.data.entity.EntranceInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class HomePageEntryView extends ItemCollectionView<EntranceInfo, ItemViewHolder<PageEntryItemBinding>> {

    public interface OnPageEntryRefreshListener {
        void onPageEntryRefresh();
    }

    /**
     * Stays -1 until the navigator first runs the callback from onItemSelected.
     */
    private int selectedPosition = -1;
    /**
     * Optional; while null, the callback only records the position.
     */
    private OnPageEntryRefreshListener refreshListener;

    public HomePageEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemSelected(int position, EntranceInfo entity) {
        if (entity != null) {
            // The position is recorded only if the navigator runs the callback, so an action that
            // never invokes it leaves selectedPosition and the listener untouched.
            Navigator.handleAction(entity.getActobj(), new Runnable() {
                @Override
                public void run() {
                    selectedPosition = position;
                    if (refreshListener != null) {
                        refreshListener.onPageEntryRefresh();
                    }
                }
            });
        }
    }

    @Override
    protected BaseItemAdapter<EntranceInfo, ItemViewHolder<PageEntryItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<EntranceInfo, PageEntryItemBinding>() {
            @Override
            public void onBindItem(PageEntryItemBinding binding, EntranceInfo entity, int position) {
                // 数据赋值
                if (entity != null) {
                    binding.tvTitle.setText(entity.getTitle());
                    // Loads with the image view's own context, and the entry's default drawable
                    // serves as both placeholder and error image.
                    com.bumptech.glide.Glide.with(binding.ivIcon.getContext())
                            .load(entity.getIcon())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(entity.getDefaultDrawableId())
                            .error(entity.getDefaultDrawableId())
                            .into(binding.ivIcon);
                }
            }
        };
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Five columns, so ten entries fill two rows and twelve leave two entries on a third row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        return layoutManager;
    }

    public void setOnPageEntryRefreshListener(OnPageEntryRefreshListener listener) {
        this.refreshListener = listener;
    }

}
