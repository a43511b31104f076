/*
 * Lists game names with an optional coupon tag. Tapping a name opens that game's detail page, and
 * null items are ignored on both bind and click.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.AppInfo;

import app.binding.GameNameItemBinding;

import app.ui.helper.Navigator;

import app.base.BaseRecyclerAdapter;

public class GameNameAdapter extends BaseRecyclerAdapter<AppInfo, GameNameItemBinding> {

    public GameNameAdapter() {
        addChildClickListener(R.id.tv_game_name, (view, position, item) -> GameNameAdapter.onNameClick(view, position, item));
    }

    @Override
    public void bindItem(GameNameItemBinding binding, AppInfo item, int position) {
        if (item == null) {
            return;
        }
        binding.nameText.setText(item.getAppName());
        // The tag shows only when the short coupon intro is non-empty. The intro text is set
        // either way, so each bind replaces the previous row's text.
        binding.couponTag.setVisibility(TextUtils.isEmpty(item.getSimpleCouponIntro()) ? View.GONE : View.VISIBLE);
        binding.couponIntroText.setText(item.getSimpleCouponIntro());
    }

    private static void onNameClick(View view, int position, AppInfo item) {
        if (item != null) {
            Navigator.openGameDetail(item.getAppId(), item.getAppName());
        }
    }
}
