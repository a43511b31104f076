/*
 * Base for the home lists: a RecyclerView with nested scrolling off that builds its layout
 * manager, decoration and adapter from overridable factory methods during construction. It
 * registers itself as the adapter's item-select listener. By default it measures as if its height
 * were unbounded, so inside a scroll view it lays out every row instead of scrolling itself.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseItemAdapter;

import com.norvatro.android.R;

import decoration.SpacingItemDecoration;

import java.util.List;

public abstract class ItemCollectionView<M, VH extends RecyclerView.ViewHolder> extends RecyclerView
        implements BaseItemAdapter.OnItemSelectListener<M> {

    /**
     * Assigned during construction, so it is ready as soon as super returns in a subclass
     * constructor.
     */
    protected BaseItemAdapter<M, VH> adapter;

    public ItemCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ItemCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from this constructor, before subclass field initializers and constructor bodies.
     * Subclass factory methods therefore see default field values: fields such as a subclass's -1
     * initializer are not yet applied when the adapter is created.
     */
    private void initView() {
        setNestedScrollingEnabled(false);
        setLayoutManager(createLayoutManager());
        ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            addItemDecoration(itemDecoration);
        }
        // Subclasses must override createAdapter, because the default returns null and the next
        // line calls a method on the result.
        adapter = createAdapter();
        adapter.setOnItemSelectListener(this);
        setAdapter(adapter);
    }

    protected BaseItemAdapter<M, VH> createAdapter() {
        return null;
    }

    protected LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return layoutManager;
    }

    /**
     * True makes onMeasure ignore the parent's height limit; false uses the given spec.
     */
    protected boolean isWrapContentHeight() {
        return true;
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    // to be override
    protected ItemDecoration getItemDecoration() {
        // A spacing decoration in a transparent color; a subclass can return null to add no
        // decoration.
        return new SpacingItemDecoration(1, 0, ContextCompat.getColor(getContext(), R.color.common_transparent));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is about the largest size a MeasureSpec can hold, since its top
        // two bits carry the mode. AT_MOST with it lets every row be measured, so the list's
        // height becomes the sum of its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, isWrapContentHeight() ? expandSpec : heightSpec);
    }

    public void setDatas(List<M> datas) {
        // Hands the list straight to the adapter; refresh later re-notifies the whole data set.
        this.adapter.setData(datas);
    }

}
