/*
 * Shows one row per app with its bound coin total and an expandable detail list. Tapping the
 * expand icon flips the item's expand flag and rebinds that row. Binding then reads the flag and
 * shows either the detail list or the divider line.
 */
package app.adapter;

import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.CoinBindInfo;

import app.base.BaseRecyclerAdapter;

import app.binding.CoinBindItemBinding;

public class CoinBindAdapter extends BaseRecyclerAdapter<CoinBindInfo, CoinBindItemBinding> {

    public CoinBindAdapter() {
        // Registered once in the constructor, so a tap on any row's expand icon reaches
        // onExpandClick with that row's position and item.
        addChildClickListener(R.id.iv_expand, this::onExpandClick);
    }

    private void onExpandClick(View view, int position, CoinBindInfo item) {
        if (item != null) {
            // The expand state lives on the data item rather than on the view, so it survives row
            // recycling; notifyItemChanged re-runs bindItem to apply it.
            item.setExpand(!item.isExpand());
            notifyItemChanged(position);
        }
    }

    @Override
    public void bindItem(CoinBindItemBinding itemView, CoinBindInfo item, int position) {
        if (item != null) {
            itemView.tvName.setText(item.getAppName());
            itemView.tvNum.setText(item.getTotalBindCoin());
            itemView.coinDetailView.setDatas(item.getList());

            // Every bind sets all three views: expanded rows hide the divider and turn the arrow
            // 180 degrees, and collapsed rows reverse both.
            if (item.isExpand()) {
                itemView.coinDetailView.setVisibility(View.VISIBLE);
                itemView.viewLine.setVisibility(View.GONE);
                itemView.ivExpand.setRotation(180);
            } else {
                itemView.coinDetailView.setVisibility(View.GONE);
                itemView.viewLine.setVisibility(View.VISIBLE);
                itemView.ivExpand.setRotation(0);
            }
        }
    }
}
