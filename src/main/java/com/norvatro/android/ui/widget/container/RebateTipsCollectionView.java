/*
 * Shows a vertical list of tip strings, each parsed from HTML markup into styled text; selecting a
 * tip does nothing.
 */
package com.norvatro.android.ui.widget.container;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import app.binding.RebateTipsItemBinding;

import recycler.BaseItemAdapter;
import app.base.BaseRecyclerAdapter;
import listadapter.ItemViewHolder;

public class RebateTipsCollectionView extends ItemCollectionView<String, ItemViewHolder<RebateTipsItemBinding>> {

    public RebateTipsCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RebateTipsCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemSelected(int position, String entity) {

    }

    @Override
    protected BaseItemAdapter<String, ItemViewHolder<RebateTipsItemBinding>> createAdapter() {
        return new BaseRecyclerAdapter<String, RebateTipsItemBinding>() {
            @Override
            public void onBindItem(RebateTipsItemBinding binding, String entity, int position) {
                if (entity != null) {
                    // Markup in each string becomes styling, e.g. "<b>5%</b> back" shows 5% in
                    // bold.
                    binding.text.setText(Html.fromHtml(entity));
                }
            }
        };
    }

}
