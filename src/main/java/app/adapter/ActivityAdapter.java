/*
 * Binds each activity entry to a list row, putting its type in the discount view, then its title
 * and time. A null entry leaves the row showing whatever it had before.
 */
package app.adapter;

import com.norvatro.android.data.entity.ActivityInfo;

import app.base.BaseRecyclerAdapter;

import app.binding.ItemActivityListBinding;

public class ActivityAdapter extends BaseRecyclerAdapter<ActivityInfo, ItemActivityListBinding> {

    @Override
    public void bindItem(ItemActivityListBinding itemView, ActivityInfo item, int position) {
        if (item != null) {
            itemView.discountView.setText(item.getType());
            itemView.titleView.setText(item.getTitle());
            itemView.timeView.setText(item.getTime());
        }
    }
}
