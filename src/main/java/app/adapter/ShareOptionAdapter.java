/*
 * Lays out share options in rows of a given count, sizing each cell from the screen width at
 * construction. The width is the screen width less 30dp, divided by the count. The icon height is
 * that width less 30dp, capped at the height that four per row would give.
 */
package app.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.android.data.entity.ShareOptionInfo;

import app.binding.ShareOptionItemBinding;

import util.AppUtils;

import app.base.BaseRecyclerAdapter;

public class ShareOptionAdapter extends BaseRecyclerAdapter<ShareOptionInfo, ShareOptionItemBinding> {

    private int itemHeight;
    private final int itemWidth;

    public ShareOptionAdapter(Context context, int itemCountInRow) {
        int[] screenSize = AppUtils.getScreenSize();
        int screenWidth = screenSize[0];

        int padding = AppUtils.dp2px(30.0F);

        // If 30dp is 90px on a 1080px screen and five fit a row, the width is 990 / 5 = 198 and
        // the height 108, under the cap of 990 / 4 - 90 = 157. With three per row the width is
        // 330, and its height of 240 is cut to 157.
        itemWidth = (screenWidth - padding) / itemCountInRow;
        itemHeight = itemWidth - AppUtils.dp2px(30.0F);

        int maxHeight = (screenWidth - padding) / 4 - AppUtils.dp2px(30.0F);
        itemHeight = Math.min(itemHeight, maxHeight);
    }

    @Override
    public void bindItem(ShareOptionItemBinding binding, ShareOptionInfo item, int position) {
        if (item == null) {
            return;
        }

        // The cast requires the icon's parent to be a LinearLayout.
        LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) binding.iconImage.getLayoutParams();
        iconLayoutParams.width = itemWidth;
        iconLayoutParams.height = itemHeight;

        RecyclerView.LayoutParams containerLayoutParams = (RecyclerView.LayoutParams) binding.container.getLayoutParams();
        // When params are new, their width is itemWidth and their height wraps the content. Otherwise
        // only the width is changed.
        if (containerLayoutParams == null) {
            containerLayoutParams = new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT);
        } else {
            containerLayoutParams.width = itemWidth;
        }
        binding.container.setLayoutParams(containerLayoutParams);
        binding.nameText.setText("" + item.getShareName());
        binding.iconImage.setImageResource(item.getShareIconId());
    }
}
