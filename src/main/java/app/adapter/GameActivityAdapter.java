/*
 * Shows each game activity entry as a row with its title and creation time, with no click
 * handling; null items are skipped.
 */
package app.adapter;

import com.norvatro.android.data.entity.GameDetailActivityInfo;

import app.binding.GameActivityItemBinding;

import app.base.BaseRecyclerAdapter;

public class GameActivityAdapter extends BaseRecyclerAdapter<GameDetailActivityInfo, GameActivityItemBinding> {

    @Override
    public void bindItem(GameActivityItemBinding binding, GameDetailActivityInfo item, int position) {
        if (item == null){
            return;
        }
        binding.titleText.setText(item.getTitle());
        binding.createTimeText.setText(item.getCreatetime());
    }
}
