// Stand-in for com.zhpan.bannerview.BaseViewHolder (zhpan BannerViewPager library, served by no registry
// here): the holder of one banner page.
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lacks the library holder's setText and similar helpers.
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Looks the id up in this page's view. */
    public <V extends View> V findViewById(int id) {
        return itemView.findViewById(id);
    }
}
