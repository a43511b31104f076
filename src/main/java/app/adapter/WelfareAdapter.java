/*
 * Fills a welfare row with each item's getFanLiName and getFanLiTxt values; a null item leaves the
 * row unchanged.
 */
package app.adapter;

import com.norvatro.android.data.entity.GameWelfareInfo;

import app.base.BaseRecyclerAdapter;

import app.binding.WelfareHolder;

public class WelfareAdapter extends BaseRecyclerAdapter<GameWelfareInfo, WelfareHolder> {

    @Override
    public void bindItem(WelfareHolder holder, GameWelfareInfo item, int position) {
        if (item != null) {
            holder.nameView.setText(item.getFanLiName());
            holder.contentView.setText(item.getFanLiTxt());
        }
    }
}
