/*
 * Lists games with icon, name, an optional discount label and the number of players online.
 * Tapping the row root opens the game's detail page by app id and name.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;

import app.binding.GameListItemBinding;

import app.ui.helper.Navigator;

import util.ImageLoader;

import app.base.BaseRecyclerAdapter;

public class GameListAdapter extends BaseRecyclerAdapter<AppInfo, GameListItemBinding> {

    public GameListAdapter() {
        addChildClickListener(R.id.ll_rootview, (view, position, item) -> GameListAdapter.onRootClick(view, position, item));
    }

    private static void onRootClick(View view, int position, AppInfo item) {
        if (item != null) {
            Navigator.openGameDetail(item.getAppId(), item.getAppName());
        }
    }

    @Override
    public void bindItem(GameListItemBinding binding, AppInfo item, int position) {

        if (item == null) {
            return;
        }

        binding.nameText.setText(item.getAppName());
        ImageLoader.load(getContext(), item.getIcon(), binding.iconImage, 14);
        // The label is hidden first so that a recycled row never keeps an earlier game's discount.
        // It shows only when the discount flag is 1 and the discount text is non-empty.
        binding.discountText.setVisibility(View.GONE);
        if (item.getDiscountShow() == 1 && !TextUtils.isEmpty(item.getDiscount())) {
            binding.discountText.setVisibility(View.VISIBLE);
            binding.discountText.setText(item.getDiscount());
        }
        // The online count is followed by a fixed suffix, so a count of 120 shows as "120人在玩".
        binding.onlineUserText.setText(item.getOnlineUserNum() + "人在玩");
    }
}
