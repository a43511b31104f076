/*
 * Drives a vertical category sidebar that highlights the selected class, reports it to a listener
 * and smoothly scrolls so the selection sits near the middle of the visible rows. Selection comes
 * either from taps through onItemSelected or from a class id through selectByClassId. Both end in
 * scrollToItem, which rebinds, notifies, then scrolls after 200 ms. Its height follows the
 * parent's spec instead of wrapping its content.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SortTypeItemBinding;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.ClassInfo;
import com.norvatro.android.ui.widget.recyclerview.ScrollSpeedLinearLayoutManger;

import util.AppUtils;

public class SortTypeListVView extends ItemCollectionView<ClassInfo, ItemViewHolder<SortTypeItemBinding>> {
    /**
     * Starts at 0, so the first class is highlighted before anything is chosen.
     */
    private int selectedPosition;
    /**
     * Optional; null means selections only move the highlight and scroll.
     */
    private OnSortTypeListener sortTypeAction;

    public interface OnSortTypeListener {
        void onClassSelected(ClassInfo classInfo);
    }

    public SortTypeListVView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortTypeListVView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemSelected(int position, ClassInfo entity) {
        // Tapping the row that is already selected does nothing, so the listener is not told twice
        // about the same row.
        if (selectedPosition != position) {
            selectedPosition = position;
            scrollToItem(entity);
        }
    }

    /**
     * False, so the sidebar keeps its given height and scrolls internally.
     */
    @Override
    protected boolean isWrapContentHeight() {
        return false;
    }

    @Override
    protected BaseItemAdapter<ClassInfo, ItemViewHolder<SortTypeItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<ClassInfo, SortTypeItemBinding>() {

            @Override
            public String getItemKey(ClassInfo entity) {
                // Keys items by class id so selectByClassId can turn an id into a position.
                return entity.getClassId();
            }

            @Override
            public void onBindItem(SortTypeItemBinding binding, ClassInfo entity, int position) {
                if (entity != null) {
                    binding.tvName.setText(entity.getClassName());
                    // The selected row gets bold text and a white background. Other rows have
                    // their color, weight and background reset, because holders are recycled.
                    if (selectedPosition == position) {
                        binding.tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.common_w1));
                        binding.tvName.getPaint().setFakeBoldText(true);
                        binding.getRoot().setBackgroundColor(ContextCompat.getColor(getContext(),
                                R.color.common_white));
                    } else {
                        binding.tvName.setTextColor(ContextCompat.getColor(getContext(),
                                R.color.common_w2));
                        binding.tvName.getPaint().setFakeBoldText(false);
                        binding.getRoot().setBackground(null);
                    }
                }
            }
        };
    }

    @Override
    protected LayoutManager createLayoutManager() {
        ScrollSpeedLinearLayoutManger layoutManager = new ScrollSpeedLinearLayoutManger(getContext());
        layoutManager.setOrientation(VERTICAL);
        layoutManager.setSpeedRatio(0.13f);
        return layoutManager;
    }

    public void scrollToItem(ClassInfo classInfo) {
        // Rebinds every row so the highlight moves to the new selectedPosition before the listener
        // runs.
        super.refresh();
        if (sortTypeAction != null) {
            sortTypeAction.onClassSelected(classInfo);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // The scroll runs 200 ms later, so it first checks the view is still valid and
                // still has an adapter.
                if (!AppUtils.isViewValid(SortTypeListVView.this)) {
                    return;
                }
                Adapter adapter = getAdapter();
                if (adapter == null) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                int lastPosition = layoutManager.findLastVisibleItemPosition();
                // pageCount is half the visible span, e.g. first 0 and last 9 give 4. Selection 2
                // gives 2 - 0 < 4, so the target is max(0, -2) = 0. Selection 7 targets min(count
                // - 1, 11), scrolling down past it so it lands near the middle.
                int pageCount = (int) ((lastPosition - firstPosition) / 2f);
                int scrollPosition;
                if (selectedPosition - firstPosition < pageCount) {
                    scrollPosition = Math.max(0, selectedPosition - pageCount);
                } else {
                    scrollPosition = Math.min(adapter.getItemCount() - 1, selectedPosition + pageCount);
                }
                smoothScrollToPosition(scrollPosition);
            }
        }, 200);
    }

    public void selectByClassId(String classId) {
        // Sets the position directly, bypassing the same-row check in onItemSelected, so the
        // listener fires even if that class was already selected.
        this.selectedPosition = adapter.getPositionByKey(classId);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // This 200 ms wait plus the one inside scrollToItem means the scroll starts about
                // 400 ms after the call.
                scrollToItem(adapter.getItem(selectedPosition));
            }
        }, 200);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setSortTypeAction(OnSortTypeListener sortTypeAction) {
        this.sortTypeAction = sortTypeAction;
    }
}
