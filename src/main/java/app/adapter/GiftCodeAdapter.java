/*
 * Lists the user's claimed gift codes with app icon, gift name, expiry and code. The adapter is
 * its own click listener for two child views and tells them apart by view id: the copy view puts
 * the code on the clipboard and shows a toast, and the cover view opens the game's detail page.
 */
package app.adapter;

import android.view.View;

import com.norvatro.android.R;
import com.norvatro.android.data.entity.GiftInfo;

import app.binding.MyGiftItemBinding;

import app.ui.helper.Navigator;

import util.AppUtils;

import util.ImageLoader;

import util.ToastUtils;

import recycler.BaseItemAdapter;

import app.base.BaseRecyclerAdapter;

public class GiftCodeAdapter extends BaseRecyclerAdapter<GiftInfo, MyGiftItemBinding> implements BaseItemAdapter.ItemClickListener<GiftInfo> {

    public GiftCodeAdapter() {
        addChildClickListener(R.id.tv_copy, this);
        addChildClickListener(R.id.view_cover, this);
    }

    @Override
    public void bindItem(MyGiftItemBinding binding, GiftInfo item, int position) {
        if (item == null) {
            return;
        }

        ImageLoader.load(getContext(), item.getIconUrl(), binding.ivAppIcon, 8);
        binding.tvAppName.setText(item.getGiftName());
        binding.tvTime.setText("有效期至" + item.getExpiretime());
        binding.tvCode.setText(item.getGiftCode());
    }

    @Override
    public void onItemClick(View view, int position, GiftInfo item) {
        if (item == null) {
            return;
        }
        // Any other id reaching this listener is ignored, so a new clickable child needs both a
        // registration in the constructor and a branch here.
        int id = view.getId();
        if (id == R.id.tv_copy) {
            String giftCode = item.getGiftCode();
            AppUtils.copyToClipboard(giftCode);
            ToastUtils.show("已复制");

        } else if (id == R.id.view_cover) {
            Navigator.openGameDetail(item.getAppId(), item.getAppname());
        }
    }
}
